/*
 * Decodes fixed-width numbers one bit at a time from a range decoder by walking a binary tree of
 * adaptive bit models. The models sit in a flat array of 2^NumBitLevels entries, with node indices
 * starting at 1. Decode returns the bits most significant first, and both ReverseDecode variants
 * return them least significant first. The static variant reads models from the caller's array at
 * startIndex.
 */
package com.icbc.basface.SevenZip.Compression.RangeCoder;

import java.io.IOException;

public class BitTreeDecoder
{
    int NumBitLevels;
    short[] Models;
  
    public BitTreeDecoder(int numBitLevels)
    {
        NumBitLevels = numBitLevels;
        Models = new short[1 << numBitLevels];
        
    }

    public void Init()
    {
        Decoder.InitBitModels(Models);
        
    }

	public int Decode(Decoder rangeDecoder) throws IOException
    {
        int m = 1;
        for (int bitIndex = NumBitLevels; bitIndex != 0; bitIndex--)
            m = (m << 1) + rangeDecoder.DecodeBit(Models, m);
        // Removes the leading 1 marker. For example, three levels decoding 1, 0, 1 take m through
        // 3, 6 and 13, which returns 13 - 8 = 5.
        return m - (1 << NumBitLevels);
    }

	public int ReverseDecode(Decoder rangeDecoder) throws IOException
    {
        int m = 1;
        int symbol = 0;
        for (int bitIndex = 0; bitIndex < NumBitLevels; bitIndex++)
        {
            int bit = rangeDecoder.DecodeBit(Models, m);
            m <<= 1;
            m += bit;
            // The first decoded bit lands in bit 0, so the bit order is reversed, but the tree
            // path through m still follows decode order.
            symbol |= (bit << bitIndex);
        }
        return symbol;
    }

	static public int ReverseDecode(short[] Models, int startIndex,
			Decoder rangeDecoder, int NumBitLevels) throws IOException
    {
        int m = 1;
        int symbol = 0;
        for (int bitIndex = 0; bitIndex < NumBitLevels; bitIndex++)
        {
            int bit = rangeDecoder.DecodeBit(Models, startIndex + m);
            m <<= 1;
            m += bit;
            symbol |= (bit << bitIndex);
        }
        return symbol;
    }
}
