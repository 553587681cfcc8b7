/*
 * Compresses strings with LZMA or GZip. Each string is read as raw bytes through ISO-8859-1, so
 * the compressed binary comes back as a string with one char per byte. The LZMA path writes the
 * encoder properties, then an 8-byte little-endian length, then the encoded stream. compressUtil
 * and newGZipCompressUtil wrap the two workers and turn failures into string codes.
 */
package com.icbc.basface.basUtils;

import com.icbc.basface.SevenZip.Compression.LZMA.Encoder;
import com.icbc.basface.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class BASLZMAUtil {
    //lzma压缩工具，IO异常返回"2005"，其他异常返回空串
    public String compressUtil(String str){
        String result = "";
        try {
            Logger.LOGE("compressutil_lzma",str);
            result = lzma(str);
            return result;

        } catch (IOException e){

            result = "2005";
        }catch (Throwable th){
            result = "";
        }

        return result;
    }

    /**
     *  GZip压缩，异常时返回异常信息加"2005"
     * **/
    public String newGZipCompressUtil(String str){
        String result = "" ;
        try {
            result = compressForGzip(str);
        } catch (IOException e) {
            e.printStackTrace();
            // The code is appended to the exception's toString, so on failure the result ends with
            // "2005" rather than being equal to it.
            result = e + "2005";
        }

        return result;
    }

    /**
     *    GZip实现压缩方法
     * **/
    public String compressForGzip(String str) throws IOException {
        //新建byte数组输入流对象
        byte[] srcData = str.getBytes("ISO-8859-1");
        ByteArrayInputStream is = new ByteArrayInputStream(srcData);
        //新建 byte数组输出流对象
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //GZip输出流
        GZIPOutputStream gos = new GZIPOutputStream(bos);

        try{
            byte[] buffer = new byte[256];
            int read ;
            while ((read = is.read(buffer,0,buffer.length)) >0 ){
                gos.write(buffer,0,read);
            }
        }finally {
            // Closing the GZip stream in finally flushes the remaining deflate data and writes the
            // trailer, which is why bos is only read afterwards through toByteArray.
            gos.close();
        }

        is.close();
        bos.close();
        byte[] compressData = bos.toByteArray();
        return new String(compressData,"ISO-8859-1");
    }


    //lzma算法实现
    private String lzma(String str) throws IOException {
        // Only characters 0–255 map one-to-one to bytes here; any character above U+00FF is
        // replaced during getBytes and does not round-trip.
        byte[] inData = str.getBytes("ISO-8859-1");
        String outData;

        if (inData==null||"".equals(inData)) {
            Logger.LOGE("lzma_nick","null");
            return null;
        }


        Encoder encoder = new Encoder();

        ByteArrayOutputStream bufferedOutputStream = new ByteArrayOutputStream();

        ByteArrayInputStream bis = new ByteArrayInputStream(inData);
        byte[] encodeData = new byte[0];
        try{

            boolean eos = false;

            // No end marker is written; the explicit length written below tells a decoder where
            // the data stops.
            encoder.SetEndMarkerMode(eos);

            encoder.WriteCoderProperties(bufferedOutputStream);

            // Nothing has been read from bis yet, so available() equals the full input length; the
            // loop writes it low byte first, e.g. 300 gives 2C 01 00 00 00 00 00 00.
            long fileSize = bis.available();

            //写入8字节的原始数据长度（小端序）
            for (int i = 0; i < 8; i++)
                bufferedOutputStream.write((int)(fileSize >>> (8 * i)) &0xFF);

            encoder.Code(bis, bufferedOutputStream, -1, -1, null);

            encodeData = bufferedOutputStream.toByteArray();

        } catch (Exception e) {
            Logger.LOGE("lzma_err",e +"");
        }finally {
            bis.close();
            bufferedOutputStream.close();
            // Because the finally block returns, the result is always built from encodeData; if
            // encoding threw, encodeData is still the empty array and an empty string comes back.
            outData = new String(encodeData,"ISO-8859-1");
            Logger.LOGE("压缩后返回的数据为",outData);
            return outData;
        }
    }

}
