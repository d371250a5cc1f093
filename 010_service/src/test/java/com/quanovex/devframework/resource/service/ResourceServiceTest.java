/*
 * Runs the resource service web app in embedded Jetty on a free local port and drives it over HTTP
 * with OkHttp. The tests cover image, file, text and user photo uploads, their views and
 * downloads, the refusals, and the ResourceSdkImpl client against the same server. startWar must
 * run first, and every test shares that one server and its upload folder. Small helpers build
 * requests and unpack the service's JSON results, where code 0 means success and 1 failure.
 */
package com.quanovex.devframework.resource.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.resource.sdk.ResourceSdk;
import com.quanovex.devframework.resource.sdk.httpclient.ResourceSdkImpl;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.sdk.pojo.ResourceForm;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The resource service war, started in embedded Jetty on a copy of src/main/webapp in a temp folder
 * whose upload/ folder is the fileRootPath (it holds the shipped default images).
 */
public class ResourceServiceTest {

    /**
     * Class rule, so the folder lives for all tests and is removed only after stopWar has stopped
     * the server.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static Server server;
    private static String base;
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Plain Jackson mapper for reading results; small whole numbers in an untyped map come back as
     * Integer, which is why code is compared with the ints 0 and 1.
     */
    private static final ObjectMapper json = new ObjectMapper();

    @BeforeClass
    public static void startWar() throws Exception {
        File web = tmp.newFolder("web");
        // The relative path resolves against the working directory, so the tests must run from the
        // module folder.
        FileUtils.copyDirectory(new File("src/main/webapp"), web);
        WebAppContext ctx = new WebAppContext();
        ctx.setContextPath("/");
        ctx.setResourceBase(web.getAbsolutePath());
        // Uploads are written here, so the static /upload/ URLs serve exactly what the tests
        // upload.
        ctx.setInitParameter("resource.fileRootPath", new File(web, "upload").getAbsolutePath());
        // Parent-first class loading lets the web app use the service classes and libraries
        // already on the test classpath.
        ctx.setParentLoaderPriority(true);
        // Port 0 asks for any free port; the port actually bound is read back from the first
        // connector after start.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(ctx);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stopWar() throws Exception {
        server.stop();
    }

    @Test
    public void imageUploadThenViewPlainScaledWatermarkedAndNotModified() throws Exception {
        byte[] png = image(40, 20, "png");
        // The savePath field shop/goods becomes a folder inside the stored path.
        Map data = data(post("/image", multipart("file", "pic.png", png).addFormDataPart("savePath", "shop/goods").build()));
        String path = (String) data.get("path");
        // The stored path is image/ plus savePath, three numbered folders, an id and @width x
        // height before the extension, so the 40x20 upload ends in @40x20.png.
        assertTrue(path, path.matches("image/shop/goods/\\d{4}/\\d{2}/\\d{2}/\\w+@40x20\\.png"));
        assertEquals("/" + path, data.get("url"));
        assertEquals("/upload/" + path, data.get("staticUrl"));
        assertEquals("pic.png", data.get("name"));

        Response plain = get(data.get("url") + "");
        assertEquals("image/png", plain.header("Content-Type"));
        String lastModified = plain.header("Last-Modified");
        // The plain view returns the uploaded bytes unchanged, and so does the static /upload/
        // copy.
        assertArrayEquals(png, plain.body().bytes());
        assertArrayEquals(png, get("/upload/" + path).body().bytes());

        // Built directly because get would insist on 200; sending back Last-Modified as
        // If-Modified-Since yields 304, and try-with-resources closes that response.
        try (Response notModified = http.newCall(new Request.Builder().url(base + data.get("url"))
                .header("If-Modified-Since", lastModified).build()).execute()) {
            assertEquals(304, notModified.code());
        }

        // The 20x20 box keeps the 2:1 aspect ratio, so the 40x20 image scales to 20x10.
        BufferedImage scaled = read(get(data.get("url") + "?scale=20x20"));
        assertEquals(20, scaled.getWidth());
        assertEquals(10, scaled.getHeight());

        BufferedImage marked = read(get(data.get("url") + "?mark=true"));
        assertEquals(40, marked.getWidth());
        // The watermark changes the bottom-right pixel, where image() drew blue, while the
        // top-left pixel stays pure red.
        assertFalse(marked.getRGB(39, 19) == ImageIO.read(new ByteArrayInputStream(png)).getRGB(39, 19));
        assertEquals(0xFF0000, marked.getRGB(0, 0) & 0xFFFFFF);

        BufferedImage scaledMarked = read(get(data.get("url") + "?scale=20x20&mark=true"));
        assertEquals(20, scaledMarked.getWidth());

        // A watermark image that does not exist answers with a JSON failure naming
        // watermark/none.png instead of an image; get has already required status 200.
        Map noMark = result(get(data.get("url") + "?mark=true&markImage=none"));
        assertEquals("无水印图片(水印图片路径：watermark/none.png)", noMark.get("message"));
    }

    @Test
    public void missingImageViewsDefaultImageOrFailsWithoutOne() throws Exception {
        byte[] defaultJpg = FileUtils.readFileToByteArray(new File("src/main/webapp/upload/image/default/default.jpg"));
        // A missing image falls back to the shipped image/default/default.jpg, served as
        // image/jpg, and can be scaled like any other image.
        Response missing = get("/image/public/2020/01/01/none.jpg");
        assertEquals("image/jpg", missing.header("Content-Type"));
        assertArrayEquals(defaultJpg, missing.body().bytes());
        assertEquals(8, read(get("/image/public/2020/01/01/none.jpg?scale=8x8")).getWidth());

        // When the named fallback image is missing too, the result has code 1 and the
        // image-missing message.
        Map result = result(get("/image/public/2020/01/01/none.jpg?defaultImage=none.jpg"));
        assertEquals(1, result.get("code"));
        assertEquals("图片不存在", result.get("message"));
    }

    @Test
    public void imageUploadFromServerPathAndFromUrl() throws Exception {
        File local = tmp.newFile("local.jpg");
        FileUtils.writeByteArrayToFile(local, image(12, 30, "jpg"));
        // The path field names a file on the server's own disk; its file name is kept as the
        // resource name.
        Map fromPath = data(post("/image", form("path", local.getAbsolutePath())));
        assertTrue((String) fromPath.get("path"), ((String) fromPath.get("path")).matches("image/public/.+@12x30\\.jpg"));
        assertEquals("local.jpg", fromPath.get("name"));
        assertArrayEquals(FileUtils.readFileToByteArray(local), get(fromPath.get("url") + "").body().bytes());

        // The url field makes the service fetch the image over HTTP, here its own 16x16 default
        // through the static URL, so the stored name carries @16x16.
        Map fromUrl = data(post("/image", form("url", base + "/upload/image/default/default.jpg")));
        assertTrue((String) fromUrl.get("path"), ((String) fromUrl.get("path")).matches("image/public/.+@16x16\\.jpg"));
        assertEquals(16, read(get(fromUrl.get("url") + "")).getWidth());
    }

    @Test
    public void legacyMaterialImageUploadAndView() throws Exception {
        byte[] png = image(10, 10, "png");
        // The older /material/image endpoint takes the file in the imgFile part and serves the
        // stored path under /material/.
        Map data = data(post("/material/image", multipart("imgFile", "old.png", png).build()));
        String path = (String) data.get("path");
        assertArrayEquals(png, get("/material/" + path).body().bytes());
    }

    @Test
    public void uploadsRefusedForTypeOrSavePathOrMissingSource() throws Exception {
        // An .exe name is refused by the image, file and user photo uploads, each message
        // beginning with the format rule of its kind.
        assertFails(post("/image", multipart("file", "run.exe", new byte[]{1}).build()), "图片格式不符合要求，格式要求:");
        assertFails(post("/file", multipart("file", "run.exe", new byte[]{1}).build()), "文件格式不符合要求，格式要求:");
        assertFails(post("/user/photo/u9", multipart("file", "run.exe", new byte[]{1}).build()), "图片格式不符合要求，格式要求:");
        byte[] png = image(4, 4, "png");
        // The default folder is reserved, and savePath may neither start nor end with a slash nor
        // contain a backslash.
        assertFails(post("/image", multipart("file", "a.png", png).addFormDataPart("savePath", "default/x").build()), "default目录不能使用");
        assertFails(post("/image", multipart("file", "a.png", png).addFormDataPart("savePath", "x/").build()), "savePath不能以[/]开头和结尾");
        assertFails(post("/file", multipart("file", "a.txt", png).addFormDataPart("savePath", "a\\b").build()), "savePath不能包含[\\]分隔符");
        // A form without a file, path or url part is refused before any saving.
        assertFails(post("/image", form("savePath", "x")), "请传入图片参数：file 或 path 或 url ");
        // Text content made only of whitespace is refused.
        assertFails(post("/text", RequestBody.create(MediaType.parse("application/json"), "{\"content\":\" \"}")), "内容不能为空");
    }

    @Test
    public void fileUploadThenDownloadStaticUrlAndImagePreview() throws Exception {
        byte[] txt = "hello 附件".getBytes(StandardCharsets.UTF_8);
        Map data = data(post("/file", multipart("file", "notes.txt", txt).build()));
        String path = (String) data.get("path");
        // Attachments are stored under attachment/ plus savePath, a six-digit and a two-digit
        // folder, an id and the extension; the url drops the attachment/ prefix and sits under
        // /file/.
        assertTrue(path, path.matches("attachment/public/\\d{6}/\\d{2}/\\w+\\.txt"));
        assertEquals("/file/" + path.substring("attachment/".length()), data.get("url"));
        assertEquals("/upload/" + path, data.get("staticUrl"));

        Response download = get(data.get("url") + "?fileName=说明.txt");
        // fileName renames the download, and the header carries the name percent-encoded as UTF-8.
        assertEquals("attachment;filename=%E8%AF%B4%E6%98%8E.txt", download.header("Content-disposition"));
        assertArrayEquals(txt, download.body().bytes());
        assertArrayEquals(txt, get(data.get("staticUrl") + "").body().bytes());
        // The same attachment is also reachable under /material.
        assertArrayEquals(txt, get("/material" + data.get("url")).body().bytes());
        assertEquals("附件不存在", result(get("/file/public/none.txt")).get("message"));

        // imagePreview with a scale turns an image stored as an attachment into a scaled image of
        // width 10 instead of a plain download.
        Map legacy = data(post("/material/file", multipart("file", "photo.png", image(30, 30, "png")).build()));
        BufferedImage preview = read(get(legacy.get("url") + "?imagePreview=true&scale=10x10"));
        assertEquals(10, preview.getWidth());
    }

    @Test
    public void textSaveThenReadDownloadAndArticleHtml() throws Exception {
        String html = "<p>你好</p>";
        Map data = data(post("/text", RequestBody.create(MediaType.parse("application/json"),
                json.writeValueAsString(new ResourceForm.UploadText()
                        .setType("html").setContent(html)))));
        String path = (String) data.get("path");
        // Text is stored under text/ plus savePath, a six-digit and a two-digit folder and an id,
        // with the extension taken from type html.
        assertTrue(path, path.matches("text/public/\\d{6}/\\d{2}/\\w+\\.html"));

        Response view = get(data.get("url") + "");
        // Served as UTF-8 HTML; the comparison ignores spaces and letter case in the header.
        assertEquals("text/html;charset=utf-8", view.header("Content-Type").replace(" ", "").toLowerCase());
        assertEquals(html, view.body().string());
        Response download = get(data.get("url") + "?download=true");
        // download=true adds an attachment header named after the stored resource name.
        assertEquals("attachment;filename=" + data.get("name"), download.header("Content-disposition"));
        assertEquals(html, download.body().string());
        // /article/html/ serves the same text with the text/ prefix dropped from the path.
        assertEquals(html, get("/article/html/" + path.substring("text/".length())).body().string());
        assertEquals("文本不存在", result(get("/text/public/none.html")).get("message"));
    }

    @Test
    public void userPhotoDefaultThenUploadedAndScaled() throws Exception {
        byte[] defaultPhoto = FileUtils.readFileToByteArray(new File("src/main/webapp/upload/user/default_photo/photo.jpg"));
        // A user with no photo gets the shipped user/default_photo/photo.jpg, which can also be
        // scaled.
        assertArrayEquals(defaultPhoto, get("/user/photo/u1").body().bytes());
        assertEquals(8, read(get("/user/photo/u1?scale=8x8")).getWidth());

        byte[] jpg = image(30, 30, "jpg");
        assertEquals(0, result(post("/user/photo/u1", multipart("file", "me.jpg", jpg).build())).get("code"));
        Response photo = get("/user/photo/u1");
        assertEquals("image/jpg", photo.header("Content-Type"));
        assertArrayEquals(jpg, photo.body().bytes());
        // The 30x30 photo scaled into a 15x15 box is 15 pixels wide.
        assertEquals(15, read(get("/user/photo/u1?scale=15x15")).getWidth());
        // a new photo drops the scaled copies of the old one
        assertEquals(0, result(post("/user/photo/u1", multipart("file", "me2.jpg", image(10, 10, "jpg")).build())).get("code"));
        // After a 10x10 replacement the same 15x15 request gives width 10, so the old scaled copy
        // is not served and a box larger than the image does not enlarge it.
        assertEquals(10, read(get("/user/photo/u1?scale=15x15")).getWidth());
        // A scale value containing path parts is refused as a bad scale argument.
        assertEquals("缩放参数错误", result(get("/user/photo/u1?scale=../../x")).get("message"));
    }

    @Test
    public void resourceSdkClientUploadsAndReadsBack() throws Exception {
        // The trailing slash is required because the SDK appends its paths to this root directly.
        ResourceSdk sdk = new ResourceSdkImpl().setUrl(base + "/");
        File png = tmp.newFile("sdk.png");
        FileUtils.writeByteArrayToFile(png, image(6, 4, "png"));
        Resource image = sdk.uploadImage(new ResourceForm.UploadImage().setFile(png).setSavePath("sdk")).getData();
        assertTrue(image.getPath(), image.getPath().matches("image/sdk/.+@6x4\\.png"));
        // The returned url is relative, starting with /, so it is joined to base here.
        assertArrayEquals(FileUtils.readFileToByteArray(png), get(image.getUrl()).body().bytes());

        File txt = tmp.newFile("sdk.txt");
        FileUtils.writeStringToFile(txt, "附件", StandardCharsets.UTF_8);
        Resource file = sdk.uploadFile(new ResourceForm.UploadFile().setFile(txt)).getData();
        assertEquals("sdk.txt", file.getName());
        assertArrayEquals(FileUtils.readFileToByteArray(txt), get(file.getUrl()).body().bytes());

        Resource text = sdk.uploadText(new ResourceForm.UploadText().setType("html").setContent("<p>你好</p>")).getData();
        assertEquals("<p>你好</p>", sdk.getText(text.getPath()).getData());
        // A missing text comes back as the service's JSON failure, which download passes on with
        // its message.
        assertEquals("文本不存在", sdk.getText("text/public/none.html").getMessage());

        assertTrue(sdk.uploadUserPhoto(new ResourceForm.UploadUserPhoto().setUserId("sdk1").setFile(png)).isSuccess());
        assertArrayEquals(FileUtils.readFileToByteArray(png),
                sdk.getUserPhoto(new ResourceForm.GetUserPhoto().setUserId("sdk1")).getData().bytes());

        // An empty file with an .exe name is refused by the service, and the SDK passes the
        // failure message through.
        CommonResult<Resource> refused = sdk.uploadFile(new ResourceForm.UploadFile().setFile(tmp.newFile("run.exe")));
        assertTrue(refused.getMessage(), refused.isNotSuccess() && refused.getMessage().startsWith("文件格式不符合要求"));
        // Nothing listens on port 1, so the HTTP call fails and the client's connection error text
        // comes back.
        assertEquals("连接异常", new ResourceSdkImpl().setUrl("http://127.0.0.1:1/").getText("text/a.txt").getMessage());
    }

    /**
     * Encodes a red image of the given size with a 2x2 blue square in the bottom-right corner,
     * giving the watermark test one pixel that must change and one that must stay red.
     */
    private static byte[] image(int width, int height, String type) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLUE);
        g.fillRect(width - 2, height - 2, 2, 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, type, out);
        return out.toByteArray();
    }

    /**
     * Multipart form with a single file part, sent with the generic octet-stream content type;
     * callers may add more form fields before build.
     */
    private static MultipartBody.Builder multipart(String name, String fileName, byte[] content) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), content));
    }

    /**
     * Multipart form with one plain text field, used for the path, url and savePath-only posts.
     */
    private static RequestBody form(String name, String value) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(name, value).build();
    }

    /**
     * Returns the response whatever its status; callers read the JSON body from it.
     */
    private static Response post(String path, RequestBody body) throws IOException {
        return http.newCall(new Request.Builder().url(base + path).post(body).build()).execute();
    }

    private static Response get(String path) throws IOException {
        Response response = http.newCall(new Request.Builder().url(base + path).build()).execute();
        // Fails unless the status is 200, with the path as the assertion message to show which
        // request failed.
        assertEquals(path, 200, response.code());
        return response;
    }

    private static BufferedImage read(Response response) throws IOException {
        // Fails when the body is not a decodable image, as when the service answered with JSON.
        BufferedImage image = ImageIO.read(response.body().byteStream());
        assertNotNull(image);
        return image;
    }

    private static Map result(Response response) throws IOException {
        // Reads the body as an untyped map; the body can be consumed only once.
        return json.readValue(response.body().string(), Map.class);
    }

    private static Map data(Response response) throws IOException {
        Map result = result(response);
        // Requires code 0, printing the whole result if not, and returns its data map.
        assertEquals(result.toString(), 0, result.get("code"));
        return (Map) result.get("data");
    }

    private static void assertFails(Response response, String messageStart) throws IOException {
        Map result = result(response);
        assertEquals(1, result.get("code"));
        // Checks only the start of the message because some messages go on to list the allowed
        // formats.
        assertTrue(result.toString(), ((String) result.get("message")).startsWith(messageStart));
    }
}
