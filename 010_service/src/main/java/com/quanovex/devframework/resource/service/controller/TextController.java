/*
 * Stores posted text as files and serves them back. An upload validates type and savePath, writes
 * the content as UTF-8 to fileRootPath/text/<savePath>/<yyyyMM>/<dd>/<ObjectId>.<type> and returns
 * a Resource whose URLs use that short path. Viewing maps the URL remainder back to the same
 * location and streams the file, optionally as an attachment, while a legacy /article/html route
 * forwards to /text.
 */
package com.quanovex.devframework.resource.service.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.sdk.pojo.ResourceForm;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.springframework.stereotype.Controller;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.HandlerMapping;

/**
 * 文字
 */
@Controller("DEV_FRAMEWORK_RESOURCE_SERVICE_TEXT_CONTROLLER")
public class TextController extends WebBaseController
{
	/**
	 * <p>上传自定义文本资源
	 *
	 * @param form 参数
	 */
	@RequestMapping(value = "/text", method = {RequestMethod.POST, RequestMethod.OPTIONS})
	@CrossOrigin(origins = "*")
	@ResponseBody
	public CommonResult<Resource> textUpload(@RequestBody ResourceForm.UploadText form)
	{
		// Blank content is refused before any defaults are filled in.
		if (StringUtils.isBlank(form.getContent()))
		{
			return returnFailsWrapper("内容不能为空");
		}
		if (StringUtils.isBlank(form.getType()))
		{
			form.setType("plain");
		}
		// type becomes both the file extension and the served text/<type> subtype, so it may not
		// contain separators; the default "plain" gives <id>.plain, served as text/plain.
		if (form.getType().contains("/") || form.getType().contains("\\"))
		{
			return returnFailsWrapper("type不能包含[/]或[\\]分隔符");
		}
		// Unlike image uploads, the top directory is not checked against "default" here.
		if (StringUtils.isBlank(form.getSavePath()))
		{
			form.setSavePath("public");
		}
		else
		{
			if (form.getSavePath()
				.contains("\\"))
			{
				return returnFailsWrapper("savePath不能包含[\\]分隔符");
			}
			if (!checkSavePath(form.getSavePath()))
			{
				return returnFailsWrapper("savePath不能以[/]开头和结尾");
			}
		}
		String fileName = String.format("%s.%s", new ObjectId().toString(), form.getType());
		// Text uses two date folders, yyyyMM/dd, rather than the three-level yyyy/MM/dd used for
		// images.
		String shortPath = String.format("%s/%s/%s", form.getSavePath(), DateFormatUtils.format(new Date(), "yyyyMM/dd"), fileName);
		String realPath = String.format("%s/text/%s", cfg.getFileRootPath(), shortPath);
		File realFile = new File(realPath);
		if (!realFile
			.getParentFile()
			.exists())
		{
			realFile.getParentFile()
				.mkdirs();
		}
		try
		{
			// save file
			FileUtils.writeStringToFile(realFile, form.getContent(), "UTF-8");
		}
		catch (IOException ex)
		{
			logger.error("Error", ex);
			return returnFailsWrapper("保存text失败");
		}
		Resource resource = new Resource();
		// The returned name is the generated file name, not anything supplied by the client.
		resource.setName(fileName)
			.setUrl(String.format("%s/text/%s", cfg.getHttpRootUrl(), shortPath))
			.setMediaType(form.getType())
			.setSize(realFile.length())
			.setStaticUrl(String.format("%s/text/%s", cfg.getHttpStaticRootUrl(), shortPath))
			.setPath(String.format("text/%s", shortPath));
		return returnSuccessWrapper(resource);
	}

	@RequestMapping(value = "/article/html/**", method = RequestMethod.GET)
	public String oldViewImage(HttpServletRequest request)
	{
		String basePath = request.getServletPath();
		if (StringUtils.isNotBlank(basePath) && basePath.startsWith("/article/html/"))
		{
			basePath = "";
		}
		String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
		String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
		AntPathMatcher apm = new AntPathMatcher();
		// The remainder matched by ** is kept, so /article/html/public/a.html forwards to
		// /text/public/a.html.
		String path = apm.extractPathWithinPattern(matchPattern, matchPath);
		return String.format("forward:%s/text/%s", basePath, path);
	}

	/**
	 * 显示文本资源
	 */
	@RequestMapping(value = "/text/*/**", method = RequestMethod.GET)
	@ResponseBody
	public void viewText(HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException
	{
		String matchPath = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
		String matchPattern = (String) request.getAttribute(HandlerMapping.BEST_MATCHING_PATTERN_ATTRIBUTE);
		AntPathMatcher apm = new AntPathMatcher();
		String path = apm.extractPathWithinPattern(matchPattern, matchPath);
		// A null result means the file has already been written; only a failure becomes a JSON
		// body.
		CommonResult result = textView(path.split("/"), request, response);
		// 文本处理错误时才进行返回，返回为null(继续走完流程)
		if (result != null && result.isNotSuccess())
		{
			writerJsonToBody(response, result);
		}
	}

	private CommonResult textView(final String[] paths, HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException
	{
		String fileName = request.getParameter("fileName");
		boolean downLoad = BooleanUtils.toBoolean(request.getParameter("download"));
		StringBuilder pathBuilder = new StringBuilder();
		// Unlike images, the first segment gets no special treatment: every non-blank segment is
		// joined, giving fileRootPath/text/<segments>.
		for (int i = 0; i < paths.length; i++)
		{
			if (StringUtils.isNotBlank(paths[i]))
			{
				pathBuilder.append("/")
					.append(paths[i]);
			}
		}
		String path = pathBuilder.toString();
		String realPath = String.format("%s/text%s", cfg.getFileRootPath(), path);
		File realFile = new File(realPath);
		if (!realFile.exists())
		{
			return returnFailsWrapper("文本不存在");
		}
		if (StringUtils.isBlank(fileName))
		{
			fileName = FilenameUtils.getName(path);
		}
		// The name defaults to the stored file name and is URL-encoded for Content-disposition, so
		// spaces become +; this call is why the method declares UnsupportedEncodingException.
		fileName = URLEncoder.encode(fileName, "UTF-8");
		// The stored extension picks the subtype, so a .html file is served as
		// text/html;charset=utf-8, and the sandbox Content-Security-Policy header is set on every
		// view, not only on downloads.
		String type = FilenameUtils.getExtension(path);
		if (downLoad)
		{
			// 以附件形式返回，前端另存为
			response.setHeader("Content-disposition", "attachment;filename=" + fileName);
		}
		response.setContentLength((int) realFile.length());
		response.setContentType(String.format("text/%s;charset=utf-8", type));
		response.setHeader("Content-Security-Policy", "sandbox");
		// 写输出流
		writeFile(realFile, response);
		return null;
	}
}
