/*
 * Pulls fixed-length segments out of a string at given indices, which refer to the original
 * string. It returns the leftover string first and the joined segments second.
 */
package com.icbc.basface.basUtils;

public class BASSubDataUtil {

    public String[] subData( String pathDataTemp,int[] index,int lenPathDataLess){
        String[] data = new String[2];
        try{

            //安全数据截取
            String secureTemp="";
            // Walking the indices from last to first keeps the earlier indices valid after each
            // deletion, and prepending keeps the segments in their original order; e.g. "abcdefgh"
            // with {1,5} and length 2 gives "adeh" and "bcfg".
            for (int j=index.length-1;j>-1;j--) {
                secureTemp=subNeedEncData(pathDataTemp,index[j],lenPathDataLess)+secureTemp;
                pathDataTemp=subCompressData(pathDataTemp,index[j],lenPathDataLess);
            }
            data[0] = pathDataTemp;

            data[1] =secureTemp;
        }catch (StringIndexOutOfBoundsException indexExcep){
            data[0] ="2007";
            data[1] ="2007";
        }catch (Throwable th){

        }

        return data;
    }

    /**去除安全数据，返回剩余的压缩数据**/
    private String subCompressData(String plainText,int secureIndex,int secureLen) {
        //截取压缩数据
        StringBuffer buffer123 = new StringBuffer(plainText);
        buffer123.delete(secureIndex, secureIndex + secureLen);
        String compressData = new String(buffer123);
        return compressData;
    }

    /**截取需要加密的数据
     * @param needEnc   需要加密的数据源
     * @param secureIndex    截取的开始位置
     * @param secureLen 加密数据长度
     * **/
    private String subNeedEncData(String needEnc,int secureIndex,int secureLen){
        String encStr = "";
        encStr = needEnc.substring(secureIndex , secureIndex + secureLen);
        //截取到需要加密的数据

        return encStr;
    }

}
