/*
 * File helpers for deleting, reading and path normalization. deleteFileSafe tries a plain delete
 * first and falls back to deleteFile, which renames the file and then deletes the renamed copy.
 * The new name is the canonical path plus the current millisecond time, run through sanitizePath.
 * readFile loads a UTF-8 text file line by line, and sanitizePath canonicalizes a path and filters
 * it with keepAllowedChars when it passes PATH_PATTERN.
 */
package app.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    public static final Pattern PATH_PATTERN = Pattern.compile("[a-zA-Z0-9_\\/]{1,}$");

    /**
     * 删除文件的主要逻辑
     */
    public static boolean deleteFile(File file) {
        try {
            String path = file.getCanonicalPath();
            // 文件的路径名
            StringBuilder oldFileString = new StringBuilder(path);
            // 当前的时间的拼接在文件名后
            oldFileString.append(System.currentTimeMillis());
            // Appending the current millisecond time keeps the new file in the same directory
            // under a name unlikely to clash with an existing file.
            String newFilePath = sanitizePath(oldFileString.toString());
            File newFile = new File(newFilePath);
            // 文件重命名后,再进行实际的删除
            if (file.renameTo(newFile)) {
                return newFile.delete();
            }
        } catch (IOException e) {
            Logger.log(5, "FileUtil", "delete single file error");
        }
        return false;
    }

    /**
     * 安全的删除文件，避免崩溃
     * @param file 需处理的文件
     */
    public static boolean deleteFileSafe(File file) {

        // 文件不存在则不用执行删除
        if (!file.exists()) {
            // A file that does not exist gives false, the same result as a failed delete, so
            // callers cannot tell the two apart.
            return false;
        }
        boolean deleted = false;
        try {
            deleted = file.delete();
            if (!deleted) {
                deleted = deleteFile(file);
            }
        } catch (SecurityException e) {
            Logger.log(5, "FileUtil", "deleteSingleFileSafe meet SecurityException!");
        }
        return deleted;
    }

    /**
     * 获取文件内容
     *
     * @param path 读取文件路径
     * @return 文件内容
     * @throws IOException IO异常
     */
    public static String readFile(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            File file = new File(path);
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            // readLine drops each line terminator and nothing adds it back, so lines are joined
            // with no separator: "a\nb" is returned as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            // A failure while closing is only logged, but IOExceptions from opening or reading
            // still reach the caller.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Logger.log(4, "FileUtil", "IOException, close input stream fail");
            }
        }
        return sb.toString();
    }

    /**
     * 获取文件的canonicalPath，符合路径规则时只保留允许的字符
     */
    public static String sanitizePath(String filePath) throws IOException {
        // Null and "" both fail here with an IOException before any File is created.
        if (TextUtils.isEmpty(filePath)) {
            throw new IOException("file path is null");
        }
        File file;
        file = new File(filePath);
        // getCanonicalPath resolves "." and ".." segments and symbolic links, and can itself throw
        // IOException.
        String canoPath = file.getCanonicalPath();
        Matcher matcher = null;
        // e.g. "/a/b_c" matches and goes through keepAllowedChars, while "/a/b.txt1234" contains a dot
        // and comes back unchanged.
        if (canoPath != null) {
            matcher = PATH_PATTERN.matcher(canoPath);
        }
        return matcher != null && matcher.matches() ? keepAllowedChars(canoPath) : canoPath;
    }

    // 只保留在字符表中的字符
    private static String keepAllowedChars(String str) {
        if (str == null) {
            return null;
        }
        String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890-=[];\\',./" +
                " ~!@#$%^&*()_+\"{}|:<>?";
        StringBuffer sb = new StringBuffer();
        // 94 is the full length of allowedChars; characters not in it, such as non-ASCII letters, are
        // dropped.
        int allowedCharsLength = 94;
        // Keeps each character of the input that appears in allowedChars, in its original order,
        // and drops the rest.
        for (int i = 0; i < str.length(); i++) {
            for (int j = 0; j < allowedCharsLength; j++) {
                if (str.charAt(i) == allowedChars.charAt(j)) {
                    sb.append(allowedChars.charAt(j));
                    break;
                }
            }
        }
        return sb.toString();
    }
}
