/*
 * Handles image upload and viewing over HTTP. An upload comes from a multipart file, a local path
 * or a remote URL. It checks savePath and the extension against configuration, stages multipart
 * and URL bytes in a dated temp file, then copies the image under fileRootPath/image with a
 * generated name that carries width x height when known. It returns a Resource whose URLs are
 * built from the same short path. Viewing maps the URL remainder to the original file, derives
 * scaled and watermarked variant paths from the request parameters and generates missing variants
 * on demand; a miss falls back once to an image under the default directory.
 */
package com.quanovex.devframework.resource.service.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.httpclient.HttpClient;
import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.service.pojo.ImageInfo;
import com.quanovex.devframework.resource.service.pojo.ImageViewArg;
import com.quanovex.devframework.resource.service.utils.ImageAnalysis;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.servlet.HandlerMapping;

/**
 * 图片
 */
@Controller("DEV_FRAMEWORK_RESOURCE_SERVICE_IMAGE_CONTROLLER")
public class ImageController extends WebBaseController
{
	/**
	 * 兼容老图片上传方式
	 * <P> 上传图片，依次取 image、imgFile、file 中第一个不为空的文件
	 */
	@RequestMapping(value = "/material/image", method = {RequestMethod.POST, RequestMethod.OPTIONS})
	@CrossOrigin(origins = "*")
	@ResponseBody
	public CommonResult<Resource> oldImageUpload(@RequestParam(value = "image", required = false) MultipartFile image
		, @RequestParam(value = "imgFile", required = false) MultipartFile imgFile
		, @RequestParam(value = "file", required = false) MultipartFile file)
	{
		// Parts are tried in the order image, imgFile, file; if all three are null, imageUpload
		// receives a null file with null path and url and rejects the request with its
		// missing-input message.
		if (image == null)
		{
			image = imgFile;
		}
		if (image == null)
		{
			image = file;
		}
		// savePath is passed as null rather than through the request default, so imageUpload
		// replaces it with "public".
		return imageUpload(image, null, null, null);
	}

	/**
	 * <P> 上传图片
	 *
	 * @param file     文件流
	 * @param path     文件本地路径
	 * @param url      图片地址
	 * @param savePath 保存路径
	 */
	@RequestMapping(value = "/image", method = {RequestMethod.POST, RequestMethod.OPTIONS})
	@CrossOrigin(origins = "*")
	@ResponseBody
	public CommonResult<Resource> imageUpload(@RequestParam(value = "file", required = false) MultipartFile file
		, @RequestParam(value = "path", required = false) String path
		, @RequestParam(value = "url", required = false) String url
		, @RequestParam(value = "savePath", required = false, defaultValue = "public") String savePath)
	{
		// At least one source is required; when several are given, the branches below prefer file
		// over path and path over url.
		if (file == null && StringUtils.isBlank(path) && StringUtils.isBlank(url))
		{
			return returnFailsWrapper("请传入图片参数：file 或 path 或 url ");
		}
		if (StringUtils.isBlank(savePath))
		{
			savePath = "public";
		}
		else
		{
			// Only forward slashes may separate directories, so the first segment split below is
			// the real top directory.
			if (savePath.contains("\\"))
			{
				return returnFailsWrapper("savePath不能包含[\\]分隔符");
			}
			if (!checkSavePath(savePath))
			{
				return returnFailsWrapper("savePath不能以[/]开头和结尾");
			}
			else
			{
				// The top directory may not be "default" in any letter case, because
				// defaultImageView reads its fallback images from image/default; "default/x" is
				// rejected, "mydefault/x" is accepted.
				String[] savePaths = savePath.split("/");
				String dir = savePaths[0];
				if ("default".equalsIgnoreCase(dir))
				{
					return returnFailsWrapper("default目录不能使用");
				}
			}
		}
		// The extension drives both the format check and the stored file's suffix; a path without
		// an extension, and every URL, defaults to jpg.
		String originalFileName;
		String imageExt;
		if (file != null)
		{
			originalFileName = file.getOriginalFilename();
			imageExt = FilenameUtils.getExtension(originalFileName).toLowerCase();
		}
		else if (
			StringUtils.isNotBlank(path))
		{
			originalFileName = FilenameUtils.getName(path);
			imageExt = FilenameUtils.getExtension(path).toLowerCase();
			if (StringUtils.isBlank(imageExt))
			{
				imageExt = "jpg";
			}
		}
		else
		{
			// The URL's own extension is ignored and the downloaded bytes are stored as jpg; the
			// name is whatever follows the last separator in the URL string.
			originalFileName = FilenameUtils.getName(url);
			imageExt = "jpg";
		}
		// 判断图片格式是否符合配置要求
		if (!cfg.getUploadImgType().contains(imageExt))
		{
			return returnFailsWrapper(String.format("图片格式不符合要求，格式要求:%s",
				StringUtils.join(cfg.getUploadImgType(), ",")));
		}
		// tmpFile is set only for multipart and URL sources, so only those staged copies are
		// deleted after the final copy; a local path is read in place.
		File tmpFile = null;
		File imageFile;
		ImageAnalysis imageAnalysis;
		try
		{
			if (file != null)
			{
				// The staging path is fileRootPath/temp/<yyyy>/<MM>/<dd>/<ObjectId>.<ext>, and its
				// parent directories are created when absent.
				String realPath = String.format("%s/temp/%s/%s.%s", cfg.getFileRootPath(),
					DateFormatUtils.format(new Date(), "yyyy/MM/dd"),
					new ObjectId().toString(),
					imageExt);
				tmpFile = new File(realPath);
				if (!tmpFile
					.getParentFile()
					.exists())
				{
					tmpFile.getParentFile()
						.mkdirs();
				}
				// save file
				OutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));
				// The upload is written to disk first so that ImageAnalysis, like the other two
				// branches, is always given a File.
				InputStream in = file.getInputStream();
				IOUtils.copy(in, out);
				IOUtils.closeQuietly(out);
				IOUtils.closeQuietly(in);
				imageFile = tmpFile;
				imageAnalysis = new ImageAnalysis(tmpFile);
			}
			else if (StringUtils.isNotBlank(path))
			{
				// A local path is analysed and later copied from directly, with no staging copy.
				imageFile = new File(path);
				imageAnalysis = new ImageAnalysis(imageFile);
			}
			else
			{
				// 下载远程图片到临时文件
				HttpClient instance = HttpClient.getInstance();
				// The body is read through getResponseBody() below, after the success check; the
				// Referer header is set to the image URL itself.
				HttpResult<?> httpResult = instance.new Request()
					.get()
					.setHeader("Referer", url)
					.setHeader("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36")
					.setUrl(url)
					.setReturnResponse(true)
					.request();
				// A failed download returns the HTTP client's error text, and no temp file is
				// created.
				if (!httpResult.isSuccessful())
				{
					return returnFailsWrapper(httpResult.getError());
				}
				String realPath = String.format("%s/temp/%s/%s.%s", cfg.getFileRootPath(),
					DateFormatUtils.format(new Date(), "yyyy/MM/dd"),
					new ObjectId().toString(),
					imageExt);
				tmpFile = new File(realPath);
				if (!tmpFile
					.getParentFile()
					.exists())
				{
					tmpFile.getParentFile()
						.mkdirs();
				}
				// save file
				OutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));
				InputStream in = httpResult.getResponseBody()
					.byteStream();
				IOUtils.copy(in, out);
				IOUtils.closeQuietly(out);
				IOUtils.closeQuietly(in);
				imageFile = tmpFile;
				imageAnalysis = new ImageAnalysis(tmpFile);
			}
		}
		catch (IOException e)
		{
			// Any IOException from staging or from building ImageAnalysis returns the same generic
			// read failure.
			logger.error("Error", e);
			return returnFailsWrapper("读取图片信息失败");
		}
		// A second ObjectId names the stored file, so the staging name and the final name differ.
		String fileName = new ObjectId().toString();
		// Missing dimensions count as 0, and a 0 in either one drops the size suffix: an 800x600
		// png is stored as savePath/yyyy/MM/dd/<id>@800x600.png, and one of unknown size as
		// savePath/yyyy/MM/dd/<id>.png.
		int width = Optional.ofNullable(imageAnalysis.getWidth())
			.orElse(0);
		int height = Optional.ofNullable(imageAnalysis.getHeight())
			.orElse(0);
		String shortPath;
		if (width > 0 && height > 0)
		{
			shortPath = String.format(
				"%s/%s/%s@%sx%s.%s",
				savePath,
				DateFormatUtils.format(new Date(), "yyyy/MM/dd"),
				fileName,
				width,
				height,
				imageExt);
		}
		else
		{
			shortPath = String.format(
				"%s/%s/%s.%s",
				savePath,
				DateFormatUtils.format(new Date(), "yyyy/MM/dd"),
				fileName,
				imageExt);
		}
		// The stored file and every returned URL share this short path, so the image is served by
		// viewImage at httpRootUrl/image/<shortPath>.
		String realPath = String.format("%s/image/%s", cfg.getFileRootPath(), shortPath);
		File fileReal = new File(realPath);
		if (!fileReal.getParentFile().exists())
		{
			fileReal.getParentFile()
				.mkdirs();
		}
		try
		{
			// save file
			OutputStream out = new BufferedOutputStream(new FileOutputStream(fileReal));
			// The final copy always reads from imageFile, whichever of the three sources produced
			// it.
			InputStream in = new BufferedInputStream(new FileInputStream(imageFile));
			IOUtils.copy(in, out);
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(in);
			// The staging file is removed only after the copy into the image tree has completed.
			if (tmpFile != null)
			{
				tmpFile.delete();
			}
		}
		catch (IOException ex)
		{
			logger.error("Error", ex);
			return CommonResult.returnFailsWrapper("服务器保存图片失败");
		}
		Resource resource = new Resource();
		// The size is read from the stored file after copying, and the name is the client-side
		// original name, not the generated one.
		resource.setName(originalFileName)
			.setUrl(String.format("%s/image/%s", cfg.getHttpRootUrl(), shortPath))
			.setMediaType(imageExt)
			.setSize(fileReal.length())
			.setStaticUrl(String.format("%s/image/%s", cfg.getHttpStaticRootUrl(), shortPath))
			.setPath(String.format("image/%s", shortPath));
		return returnSuccessWrapper(resource);
	}

	@RequestMapping(value = "/material/image/**", method = RequestMethod.GET)
	public String oldViewImage(HttpServletRequest request)
	{
		// When the servlet path itself starts with the legacy prefix it is cleared, so the forward
		// goes straight to /image/...; any other servlet path is kept as a prefix.
		String basePath = request.getServletPath();
		if (StringUtils.isNotBlank(basePath) && basePath.startsWith("/material/image/"))
		{
			basePath = "";
		}
		String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
		String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
		AntPathMatcher apm = new AntPathMatcher();
		// extractPathWithinPattern returns the part matched by **, so /material/image/public/a.jpg
		// forwards to /image/public/a.jpg.
		String path = apm.extractPathWithinPattern(matchPattern, matchPath);
		return String.format("forward:%s/image/%s", basePath, path);
	}

	/**
	 * 查看图片
	 */
	@ResponseBody
	@RequestMapping(value = "/image/*/**", method = RequestMethod.GET)
	public void viewImage(HttpServletRequest request, HttpServletResponse response)
	{
		String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
		String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
		AntPathMatcher apm = new AntPathMatcher();
		String path = apm.extractPathWithinPattern(matchPattern, matchPath);
		ImageViewArg arg = new ImageViewArg();
		// If-Modified-Since is kept as the raw header string for image304; mark is parsed with
		// BooleanUtils, so words such as true, yes and on enable it.
		arg.setLastTime(request.getHeader("If-Modified-Since"))
			.setMark(BooleanUtils.toBoolean(request.getParameter("mark")))
			.setMarkImage(request.getParameter("markImage"))
			.setScale(request.getParameter("scale"))
			.setDefaultImage(request.getParameter("defaultImage"));
		// scale, markImage and defaultImage are all joined into file paths by getImageInfo and
		// defaultImageView, so a value with a .. segment under either separator is refused before
		// any path is built.
		if (hasParentSegment(arg.getScale()) || hasParentSegment(arg.getMarkImage())
			|| hasParentSegment(arg.getDefaultImage()))
		{
			writerJsonToBody(response, returnFailsWrapper("参数不合法"));
			return;
		}
		// A null result means the response was already handled by image304 or writeFile; only a
		// failure is written as a JSON body.
		CommonResult result = imageView(path.split("/"), false, arg, response);
		// 图片处理错误时才进行返回，返回为null(继续走完流程)
		if (result != null && result.isNotSuccess())
		{
			writerJsonToBody(response, result);
		}
	}

	/**
	 * 根据传递的路径判断图片，如果不存在，转换到默认的图片进行获取
	 */
	private CommonResult imageView(
		final String[] paths,
		boolean defaultPath,
		ImageViewArg arg,
		HttpServletResponse response)
	{
		// realPath is the variant the arguments ask for and sourcePath is the original; the two
		// are equal only when neither scale nor mark is requested.
		ImageInfo imageInfo = getImageInfo(paths, arg);
		String realPath = imageInfo.getRealPath();
		// 原始文件的位置
		String sourcePath = imageInfo.getSourcePath();
		File realFile = new File(realPath);
		// 不存在，1. 水印 2. 缩图 3. 缩图 + 水印
		if (!realFile.exists())
		{
			// With no variant requested, a missing file means the original itself is gone; the
			// first miss falls back to the default image, and inside that fallback (defaultPath
			// true) an error is returned, so the fallback never recurses.
			if (sourcePath.equals(realPath))
			{
				// 原图不存在
				if (defaultPath)
				{
					return returnFailsWrapper("图片不存在");
				}
				else
				{
					return defaultImageView(arg, response);
				}
			}
			// Scaling runs only when the scaled copy is absent, so a scale-plus-mark request
			// reuses an existing scaled copy and only adds the watermark.
			if (imageInfo.isScale() && !new File(imageInfo.getScalePath()).exists())
			{
				// 缩略图不存在时根据原始文件生成缩略图
				CommonResult result = imageScale(sourcePath, imageInfo.getScalePath(), arg.getScale());
				if (result.isNotSuccess())
				{
					// 缩略图生成失败，返回
					if (defaultPath)
					{
						return result;
					}
					else
					{
						return defaultImageView(arg, response);
					}
				}
				// 缩略图生成成功，重置图片路径
				realPath = imageInfo.getScalePath();
				realFile = new File(realPath);
				if (!realFile.exists())
				{
					// 图片生成后找不到，返回错误
					return returnFailsWrapper("图片不存在");
				}
			}
			// For scale plus mark, the watermark is drawn on the scaled copy and saved under
			// mark_scale; for mark alone, it is drawn on the original and saved under mark.
			if (imageInfo.isMask() && imageInfo.isScale())
			{
				// 根据缩略图生成水印图片
				CommonResult result = imageMark(imageInfo.getScalePath(), imageInfo.getScaleMaskPath(),
					arg.getMarkImage());
				if (result.isNotSuccess())
				{
					// 水印生成失败，返回
					if (defaultPath)
					{
						return result;
					}
					else
					{
						return defaultImageView(arg, response);
					}
				}
				// 水印生成成功，重置图片路径
				realPath = imageInfo.getScaleMaskPath();
			}
			else if (imageInfo.isMask())
			{
				// 生成水印图片
				CommonResult result = imageMark(sourcePath, imageInfo.getMaskPath(), arg.getMarkImage());
				if (result.isNotSuccess())
				{
					// 水印生成失败，返回
					if (defaultPath)
					{
						return result;
					}
					else
					{
						return defaultImageView(arg, response);
					}
				}
				// 水印生成成功，重置图片路径
				realPath = imageInfo.getMaskPath();
			}
		}
		// 无效文件，请求默认资源
		realFile = new File(realPath);
		// Checked again for every route through the code above, including a variant that already
		// existed, before anything is written to the response.
		if (!realFile.exists())
		{
			if (defaultPath)
			{
				return returnFailsWrapper("图片不存在");
			}
			else
			{
				return defaultImageView(arg, response);
			}
		}
		// The body is written only when image304 returns false for the client's If-Modified-Since
		// and the file time; Last-Modified carries the same epoch-millisecond value as a plain
		// number.
		if (!image304(arg.getLastTime(), realFile.lastModified(), response))
		{
			response.setContentLength((int) realFile.length());
			// The content type comes from the request path's extension, or jpg when it has none;
			// a.png is served as image/png.
			response.setContentType(String.format("image/%s", imageInfo.getImageExt()));
			// 设置服务器文件属性
			response.addHeader("Last-Modified", String.valueOf(realFile.lastModified()));
			// 写输出流
			writeFile(realFile, response);
		}
		return null;
	}

	private static boolean hasParentSegment(String value)
	{
		// Splits on both / and \ so that a .. segment is caught with either separator, and null
		// passes. "200x200/../x" is rejected, "a..b" is not.
		return value != null && Arrays.asList(value.split("[/\\\\]")).contains("..");
	}

	private CommonResult defaultImageView(ImageViewArg arg, HttpServletResponse response)
	{
		// 返回默认资源
		String defaultImage = "default/default.jpg";
		// A caller-chosen default still resolves under the default directory, with the same scale
		// and mark arguments: defaultImage=logo.png reads image/default/logo.png.
		if (StringUtils.isNotBlank(arg.getDefaultImage()))
		{
			defaultImage = String.format("default/%s", arg.getDefaultImage());
		}
		return imageView(defaultImage.split("/"), true, arg, response);
	}

	private ImageInfo getImageInfo(final String[] paths, ImageViewArg arg)
	{
		ImageInfo info = new ImageInfo();
		// paths[0] is the top directory; the remaining parts are rejoined with blank segments
		// dropped, so {public, x, "", a.jpg} gives /x/a.jpg.
		String dirPrefix = paths[0];
		StringBuilder pathBuilder = new StringBuilder();
		for (int i = 1; i < paths.length; i++)
		{
			if (StringUtils.isNotBlank(paths[i]))
			{
				pathBuilder.append("/")
					.append(paths[i]);
			}
		}
		String path = pathBuilder.toString();
		String imageExt = FilenameUtils.getExtension(path);
		if (StringUtils.isBlank(imageExt))
		{
			imageExt = "jpg";
		}
		info.setImageExt(imageExt);
		String sourcePath = String.format("%s/image/%s%s", cfg.getFileRootPath(), dirPrefix, path);
		info.setSourcePath(sourcePath);
		// Variant directories sit beside the top directory with a _process suffix. For dir public,
		// scale s and mark image m, the scaled copy is in public_process/scale/s and the result in
		// public_process/mark_scale/m/s, each followed by the same relative path.
		if (StringUtils.isNotBlank(arg.getScale()) && arg.isMark())
		{
			// 需要缩略图和水印
			info.setScale(true)
				.setMask(true)
				.setScalePath(String.format("%s_process/scale/%s", dirPrefix, arg.getScale()));
			String markImgDir = "default";
			if (StringUtils.isNotBlank(arg.getMarkImage()))
			{
				markImgDir = arg.getMarkImage();
			}
			dirPrefix = String.format("%s_process/mark_scale/%s/%s", dirPrefix, markImgDir, arg.getScale());
			info.setScaleMaskPath(dirPrefix);
		}
		else if (StringUtils.isNotBlank(arg.getScale()))
		{
			// 只需要缩略图
			dirPrefix = String.format("%s_process/scale/%s", dirPrefix, arg.getScale());
			info.setScale(true)
				.setScalePath(dirPrefix);
		}
		else if (arg.isMark())
		{
			// 只需要水印
			String markImgDir = "default";
			if (StringUtils.isNotBlank(arg.getMarkImage()))
			{
				markImgDir = arg.getMarkImage();
			}
			dirPrefix = String.format("%s_process/mark/%s", dirPrefix, markImgDir);
			info.setMask(true)
				.setMaskPath(dirPrefix);
		}
		// dirPrefix now holds the branch's most processed variant directory, so realPath points at
		// the requested result; with neither scale nor mark it equals sourcePath.
		String realPath = String.format("%s/image/%s%s", cfg.getFileRootPath(), dirPrefix, path);
		info.setRealPath(realPath);
		// The relative variant directories set above become absolute paths with the same relative
		// suffix, so imageView can test and write them directly.
		if (StringUtils.isNotBlank(info.getMaskPath()))
		{
			info.setMaskPath(String.format("%s/image/%s%s", cfg.getFileRootPath(), info.getMaskPath(), path));
		}
		if (StringUtils.isNotBlank(info.getScalePath()))
		{
			info.setScalePath(String.format("%s/image/%s%s", cfg.getFileRootPath(), info.getScalePath(), path));
		}
		if (StringUtils.isNotBlank(info.getScaleMaskPath()))
		{
			info.setScaleMaskPath(String.format("%s/image/%s%s", cfg.getFileRootPath(), info.getScaleMaskPath(),
				path));
		}
		return info;
	}
}
