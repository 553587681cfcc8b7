package com.icbc.basface.SevenZip.Compression.RangeCoder;

import java.io.IOException;

// Stands in for the face-check SDK's LZMA range decoder: the LZMA SDK port of lzma-java.
public class Decoder extends lzma.sdk.rangecoder.Decoder {

    public static void InitBitModels(short[] probs) {
        initBitModels(probs);
    }

    public int DecodeBit(short[] probs, int index) throws IOException {
        return decodeBit(probs, index);
    }
}
