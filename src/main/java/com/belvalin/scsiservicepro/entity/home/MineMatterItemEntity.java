/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.belvalin.scsiservicepro.entity.home;

public class MineMatterItemEntity {

}
