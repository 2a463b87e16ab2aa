package com.brivorio;

import android.util.Log;

import java.io.Writer;

public final class LineLogWriter extends Writer
{

    /**
     * Starts with room for 128 chars; longer lines grow the buffer.
     */
    public LineLogWriter(String tag)
    {
        buffer = new StringBuilder(128);
        this.tag = tag;
    }

    // Logs the completed line under the tag and clears the buffer.
    private void flushLine()
    {
        if(buffer.length() > 0)
        {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    /**
     * Also ends an unterminated last line. The buffer stays usable, so later writes still append.
     */
    public final void close()
    {
        flushLine();
    }

    public final void flush()
    {
        flushLine();
    }

    /**
     * Reads count chars starting at offset. Only '\n' ends a line and is never buffered; a '\r'
     * stays in the line.
     */
    public final void write(char[] chars, int offset, int count)
    {
        for(int k = 0; k < count; k++)
        {
            char c = chars[offset + k];
            if(c == '\n')
                flushLine();
            else
                buffer.append(c);
        }

    }

    private StringBuilder buffer;
    private final String tag;
}
