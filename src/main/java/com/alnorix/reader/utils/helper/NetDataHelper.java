package com.alnorix.reader.utils.helper;

import com.alnorix.base.crypt.MD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/** Request bodies of the debug reports. */
public class NetDataHelper {

    /**
     * The gzipped body: a first line with MD5(content + token), which lets the receiver check
     * the sender, then the content. Null when it cannot be packed.
     */
    public static byte[] packBody(String content, String token) {
        if (content == null) {
            return null;
        }
        String body = MD5.encryptStr(content + (token == null ? "" : token)) + "\n" + content;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
