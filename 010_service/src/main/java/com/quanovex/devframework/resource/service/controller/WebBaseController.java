/*
 * Shared helpers for resource controllers: checking the shape of a save path, streaming a file
 * into an HTTP response, a 304 check against a timestamp, and two AWT image operations that each
 * write a derived image to a destination path. imageMark and imageScale both return success at
 * once if the destination already exists, so their outputs act as a disk cache that must be
 * deleted to refresh, as photo upload does with the scale folder. Results come back as
 * CommonResult values, and I/O errors are logged.
 */
package com.quanovex.devframework.resource.service.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.mvc.BaseController;
import com.quanovex.devframework.resource.service.config.ResourceCfg;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 基础抽象控制器
 */
public abstract class WebBaseController extends BaseController {

    /**
     * Injected configuration supplying the file root path and the list of allowed upload image
     * extensions.
     */
    @Autowired
    protected ResourceCfg cfg;

    /**
     * 判断保存路径是否正确，如果前后带有/或\则不正确
     */
    protected boolean checkSavePath(String savePath) {
        // savePath must be non-null; e.g. 'a/b' passes, while '/a', 'a/' and '\\a' are rejected.
        return !savePath.startsWith("/") &&
                !savePath.endsWith("/") &&
                !savePath.startsWith("\\") &&
                !savePath.endsWith("\\");
    }

    /**
     * 写出文件
     */
    protected void writeFile(File file, HttpServletResponse response) {
        OutputStream writer = null;
        FileInputStream fileInputStream = null;
        try {
            writer = response.getOutputStream();
            fileInputStream = new FileInputStream(file);
            // Errors are logged and not rethrown; both streams, including the response's, are
            // closed in finally.
            IOUtils.copy(fileInputStream, writer);
        } catch (IOException e) {
            logger.error("Error", e);
        } finally {
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * 比较是否相同（相同则不返回响应的图片文件，返回304）
     *
     * @return true=已返回304
     */
    protected boolean image304(String lastTime, long modifyTime, HttpServletResponse response) {
        // lastTime is compared as plain text with the millisecond count, so it matches only a
        // value previously sent as String.valueOf(lastModified), not an HTTP date.
        if (StringUtils.isNotBlank(lastTime) && lastTime.equals(String.valueOf(modifyTime))) {
            response.setHeader("Last-Modified", lastTime);
            response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
            return true;
        }
        return false;
    }

    /**
     * 生成带水印的图片(图片水印在右下角)
     *
     * @param sourcePath 源文件路径
     * @param destPath   目标文件路径
     * @param markImage  水印图片文件名
     */
    protected CommonResult imageMark(String sourcePath, String destPath, String markImage) {
        File destFile = new File(destPath);
        if (destFile.exists()) {
            return returnSuccessWrapper();
        }

        // The output format follows the source extension and defaults to png when there is none.
        String imgType = FilenameUtils.getExtension(sourcePath);
        if (StringUtils.isBlank(imgType)) {
            imgType = "png";
        }

        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (StringUtils.isBlank(markImage)) {
            markImage = "default";
        }

        // 获取图片
        File watermarkImageFile = new File(String.format("%s/watermark/%s.png", cfg.getFileRootPath(), markImage));
        if (!watermarkImageFile.exists()) {
            return returnFailsWrapper(
                    String.format("无水印图片(水印图片路径：watermark/%s.png)", markImage));
        }

        BufferedImage srcImage;
        try {
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                return returnFailsWrapper("原图片读取失败");
            }
            srcImage = ImageIO.read(sourceFile);
        } catch (IOException e) {
            logger.error("Error", e);
            return returnFailsWrapper("原图片读取失败");
        }
        Image watermarkImage;
        try {
            watermarkImage = ImageIO.read(watermarkImageFile);
        } catch (IOException e) {
            logger.error("Error", e);
            return returnFailsWrapper("水印图片读取失败");
        }

        int width = srcImage.getWidth(null);
        int height = srcImage.getHeight(null);
        // Drawing goes onto the decoded source image in memory; the source file itself is not
        // rewritten.
        Graphics graphics = srcImage.createGraphics();

        // 水印图片尺寸过大时要根据当前原图片尺寸进行缩小比例
        float watermarkImageWidth = watermarkImage.getWidth(null);
        float watermarkImageHeight = watermarkImage.getHeight(null);
        float scaleSize = 1;
        // Shrinks by the smaller of the two ratios so the mark fits both sides; e.g. a 400x200
        // mark on a 300x300 image gives ratios 0.75 and 1.5, so 0.75, a 300x150 mark drawn at
        // (0,150).
        if (watermarkImageHeight > height || watermarkImageWidth > width) {
            float scaleSizeWidth = width / watermarkImageWidth;
            float scaleSizeHeight = height / watermarkImageHeight;
            scaleSize = scaleSizeWidth > scaleSizeHeight ? scaleSizeHeight : scaleSizeWidth;
            if (scaleSize > 1) {
                scaleSize = 1;
            }
        }

        int scaleWidth = (int) (watermarkImageWidth * scaleSize);
        int scaleHeight = (int) (watermarkImageHeight * scaleSize);

        // 水印与原图一样大时，再缩小一半，使之不铺满整个原图片
        if (scaleWidth == width && scaleHeight == height) {
            scaleWidth = scaleWidth / 2;
            scaleHeight = scaleHeight / 2;
        }
        // The x and y offsets put the mark's bottom-right corner on the image's bottom-right
        // corner.
        graphics.drawImage(watermarkImage, width - scaleWidth, height - scaleHeight, scaleWidth, scaleHeight, null);
        graphics.dispose();

        try {
            ImageIO.write(srcImage, imgType, destFile);
        } catch (IOException e) {
            logger.error("Error", e);
            return returnFailsWrapper("保存水印图片失败");
        }

        return returnSuccessWrapper();
    }

    /**
     * 生成带缩小比例的图片
     *
     * @param sourcePath 源文件路径
     * @param destPath   目标文件路径
     * @param scale      缩放尺寸(320x320)
     */
    protected CommonResult imageScale(String sourcePath, String destPath, String scale) {
        File destFile = new File(destPath);
        if (destFile.exists()) {
            return returnSuccessWrapper();
        }

        // scale must be non-null and in the form WxH; '320x320x1' gives three parts and fails, and
        // a non-numeric part becomes 0 through NumberUtils.toInt and fails the next check.
        String[] scales = scale.split("x");
        if (scales.length != 2) {
            return returnFailsWrapper("缩放参数错误");
        }
        int scaleWidth = NumberUtils.toInt(scales[0]);
        int scaleHeight = NumberUtils.toInt(scales[1]);
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return returnFailsWrapper("缩放参数错误");
        }

        String imgType = FilenameUtils.getExtension(sourcePath);
        if (StringUtils.isBlank(imgType)) {
            imgType = "png";
        }

        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        BufferedImage sourceImage;
        try {
            File sourceFile = new File(sourcePath);
            if (!sourceFile.exists()) {
                return returnFailsWrapper("无法读取原图片，缩放失败");
            }
            sourceImage = ImageIO.read(sourceFile);
        } catch (IOException e) {
            logger.error("Error", e);
            return returnFailsWrapper("无法读取原图片，缩放失败");
        }

        float width = sourceImage.getWidth();
        float height = sourceImage.getHeight();
        float scaleSize = 1;
        // The longer side is fitted to its target, falling back to the other side; if both targets
        // exceed the image, scaleSize stays 1 and nothing is enlarged. E.g. 800x600 at 320x320
        // gives 0.4, so 320x240; 400x800 at 320x400 gives 0.5, so 200x400; 200x100 at 320x320
        // stays 200x100.
        if (width >= height) {
            if (scaleWidth <= width) {
                scaleSize = scaleWidth / width;
            } else if (scaleHeight <= height) {
                scaleSize = scaleHeight / height;
            }
        } else if (width < height) {
            if (scaleHeight <= height) {
                scaleSize = scaleHeight / height;
            } else if (scaleWidth <= width) {
                scaleSize = scaleWidth / width;
            }
        }

        int realWidth = (int) (width * scaleSize);
        int realHeight = (int) (height * scaleSize);
        // The copy is always drawn into an RGB image with no alpha channel, using SCALE_REPLICATE
        // resampling.
        BufferedImage newImg = new BufferedImage(realWidth, realHeight, BufferedImage.TYPE_INT_RGB);
        newImg.getGraphics().drawImage(
                sourceImage.getScaledInstance(realWidth, realHeight, Image.SCALE_REPLICATE),
                0, 0, null);

        try {
            ImageIO.write(newImg, imgType, destFile);
        } catch (IOException e) {
            logger.error("Error", e);
            return returnFailsWrapper("保存缩放图片失败");
        }

        return returnSuccessWrapper();
    }
}
