package com.alnorix.base.io;

import java.io.File;

public class FileUtils {

    /** Joins path parts with one separator between them. */
    public static String joinPath(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != File.separatorChar) {
                sb.append(File.separatorChar);
            }
            sb.append(sb.length() > 0 && part.charAt(0) == File.separatorChar ? part.substring(1) : part);
        }
        return sb.toString();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
