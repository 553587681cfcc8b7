package com.icbc.basface.SevenZip.Compression.LZMA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lzma.sdk.ICodeProgress;

// Stands in for the face-check SDK's LZMA encoder: the LZMA SDK port of lzma-java.
public class Encoder extends lzma.sdk.lzma.Encoder {

    public void SetEndMarkerMode(boolean endMarkerMode) {
        setEndMarkerMode(endMarkerMode);
    }

    public void WriteCoderProperties(OutputStream out) throws IOException {
        writeCoderProperties(out);
    }

    public void Code(InputStream in, OutputStream out, long inSize, long outSize, ICodeProgress progress)
            throws IOException {
        code(in, out, inSize, outSize, progress);
    }
}
