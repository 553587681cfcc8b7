/*
 * Generic click callback that passes the clicked item of type T.
 */
package com.belvalin.scsiservicepro.listener;

public interface ProviderOnClickListener<T>  {

    void onClick(T item);

}
