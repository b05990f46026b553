/*
 * Static helpers on top of Hutool's file utilities: take a file's extension and sort it into a
 * category, enforce a size limit in megabytes, store an upload under a unique name, and stream
 * rows of maps to the HTTP response as an xlsx attachment.
 */
package com.dorvevel.utils;

import cn.hutool.core.util.IdUtil;
import cn.hutool.poi.excel.BigExcelWriter;
import cn.hutool.poi.excel.ExcelUtil;

import com.dorvevel.exception.BadRequestException;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件工具：上传、Excel 导出
 */
public class FileUtil extends cn.hutool.core.io.FileUtil {

    private static final String DOCUMENT = "txt doc pdf ppt pps xlsx xls docx";
    private static final String IMAGE = "bmp gif jpg jpeg png psd tif";

    /**
     * Takes the text after the last dot; null stays null and a name without a dot comes back
     * whole, so a.tar.gz gives gz and readme gives readme.
     */
    public static String getExtensionName(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? filename : filename.substring(dot + 1);
    }

    // 按后缀分类存放：文档、图片、其他
    public static String getFileType(String type) {
        if (type != null && DOCUMENT.contains(type.toLowerCase())) {
            return "文档";
        }
        if (type != null && IMAGE.contains(type.toLowerCase())) {
            return "图片";
        }
        return "其他";
    }

    // maxSize 单位 MB
    public static void checkSize(long maxSize, long size) {
        // maxSize 5 allows up to 5 × 1024 × 1024 = 5242880 bytes; only a larger size throws.
        if (size > maxSize * 1024 * 1024) {
            throw new BadRequestException("文件超出规定大小");
        }
    }

    // 保存上传文件，文件名加上时间与随机数，失败时返回 null
    public static File upload(MultipartFile file, String filePath) {
        String suffix = getExtensionName(file.getOriginalFilename());
        // The name is the prefix, a dash, a 32-character dashless UUID, then the extension, so
        // report.pdf becomes report-UUID.pdf.
        String name = getPrefix(file.getOriginalFilename()) + "-" + IdUtil.simpleUUID() + "." + suffix;
        try {
            // touch creates the file and any missing parent directories before transferTo writes
            // into it.
            File dest = touch(new File(filePath + name).getCanonicalFile());
            file.transferTo(dest);
            return dest;
        } catch (IOException e) {
            return null;
        }
    }

    // 将数据写成 xlsx 下载
    public static void downloadExcel(List<Map<String, Object>> list, HttpServletResponse response) throws IOException {
        BigExcelWriter writer = ExcelUtil.getBigWriter();
        writer.write(list, true);
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;charset=utf-8");
        response.setHeader("Content-Disposition", "attachment;filename=file.xlsx");
        ServletOutputStream out = response.getOutputStream();
        try {
            // flush with true closes the servlet stream after writing; finally releases the writer
            // even when writing fails.
            writer.flush(out, true);
        } finally {
            writer.close();
        }
    }
}
