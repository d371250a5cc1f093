/*
 * Decodes an image file once, at construction, and keeps its width and height; both stay null when
 * ImageIO cannot decode the file or reading fails.
 */
package com.quanovex.devframework.resource.service.utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 图片分析（读取图片宽高，无法读取的文件宽高为null）
 */
public class ImageAnalysis {

    private Integer width;

    private Integer height;

    public ImageAnalysis(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            // ImageIO.read returns null rather than throwing for a file in no format it knows,
            // such as a text file.
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            // 无法读取的文件，宽高为null
        }
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}
