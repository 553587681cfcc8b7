/*
 * Creates a file at the given path, or a numbered sibling when that name is taken, and returns the
 * File actually created.
 */
package com.belvalin.scsiservicepro.common.download;

import java.io.File;
import java.io.IOException;

public class Fileutil {
    private static final String FILENAME_SEQUENCE_SEPARATOR = "-";

    /**
     * 判断文件名是否存在
     */
    public static File handleFileName(String name) throws IOException {


        File file = new File(name);
        if(!file.exists()){
            file.createNewFile();
        }else{
            // Example: if /d/a.apk exists, the stem is /d/a and the extension .apk, and
            // /d/a-1.apk, /d/a-2.apk are tried until one is free; each candidate is built from the
            // original stem, so numbers never stack.
            int dotIndex = file.getAbsolutePath().lastIndexOf(".");
            // 无扩展名时序号加在末尾
            if (dotIndex < 0 || dotIndex < file.getAbsolutePath().lastIndexOf(File.separatorChar)) {
                dotIndex = file.getAbsolutePath().length();
            }
            String mainName = file.getAbsolutePath().substring(0 , dotIndex);
            String extension = file.getAbsolutePath().substring(dotIndex , file.getAbsolutePath().length());
            int sequenceNumber = 1 ;
            while(file.exists()){
                String mainNum =   mainName+ FILENAME_SEQUENCE_SEPARATOR+sequenceNumber +extension;
                file = new File(mainNum);
                sequenceNumber ++ ;
            }
            file.createNewFile() ;
        }

        return file;
    }
}
