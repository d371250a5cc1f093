/*
 * Creates and checks request signatures built from a shared key, a millisecond timestamp and a new
 * ObjectId nonce: the three strings are sorted, joined and hashed as SHA-1 hex. urlSignatureArgs
 * produces the _timestamp, _nonce and _signature parameters. verifyUrlSignature2 reads them from
 * the servlet request, recomputes the hash and, when enabled, enforces a clock window and rejects
 * reused nonces. Seen nonces live in this instance's map, so replays are caught only among
 * requests checked by the same instance.
 */
package com.quanovex.devframework.common.utils.http;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.common.utils.ObjectId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DefaultUrlSignatureImpl implements IUrlSignature {

    Logger logger = LoggerFactory.getLogger(DefaultUrlSignatureImpl.class);

    /**
     * Must be set before signing or verifying, because Collections.sort throws
     * NullPointerException on a list that holds a null.
     */
    private String key;

    private boolean timestampCheck; //是否对请求时间戳进行校验
    private int timestampMaxDiffMinutes = 5; //与服务器时间戳最大差值(分钟)
    private boolean nonceCheck; //是否对nonce的唯一性进行检验
    private long nonceClearTime = System.currentTimeMillis();
    /**
     * Maps each accepted nonce to its request time in milliseconds. The pruning step casts these
     * values back to Long.
     */
    private ConcurrentHashMap<String, Object> nonceMap = new ConcurrentHashMap<>();

    public DefaultUrlSignatureImpl() {

    }

    public DefaultUrlSignatureImpl(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public List<Entry<String, String>> urlSignatureArgs(List<Entry<String, String>> allParamList) {
        String timestamp = String.valueOf(new Date().getTime());
        String nonce = new ObjectId().toString();
        List<String> tmpList = new ArrayList<>();
        tmpList.add(key);
        tmpList.add(timestamp);
        tmpList.add(nonce);
        // Sorting makes the joined string independent of insertion order, so the signer and the
        // verifier agree whenever both sort the same three strings.
        Collections.sort(tmpList);
        String tmpStr = StringUtils.join(tmpList.toArray());
        String signature = DigestUtils.sha1Hex(tmpStr);
        List<Entry<String, String>> list = new ArrayList<Entry<String, String>>();
        list.add(new HttpParamEntry("_timestamp", timestamp));
        list.add(new HttpParamEntry("_nonce", nonce));
        list.add(new HttpParamEntry("_signature", signature));
        return list;
    }

    @Override
    public boolean verifyUrlSignature(HttpServletRequest request) {
        // Here the boolean form delegates to verifyUrlSignature2, the reverse of the interface
        // default, so the two never call each other in a loop.
        CommonResult<Void> result = verifyUrlSignature2(request);
        return result.isSuccess();
    }

    @Override
    public CommonResult<Void> verifyUrlSignature2(HttpServletRequest request) {
        logger.debug("------ check access url permission -------");
        String url = request.getRequestURI();
        String timestamp = request.getParameter("_timestamp");
        String nonce = request.getParameter("_nonce");
        String signature = request.getParameter("_signature");
        logger.debug(String.format("access url[%s],_signature:%s,_timestamp:%s,_nonce:%s", url, signature, timestamp, nonce));
        if (StringUtils.isBlank(timestamp)
                || StringUtils.isBlank(nonce)
                || StringUtils.isBlank(signature)) {
            logger.error("lose args [timestamp] or [nonce] or [signature] ");
            logger.debug("------ check access url permission -------");
            return CommonResult.returnFailsWrapper("签名参数缺失");
        }

        List<String> tmpList = new ArrayList<>();
        tmpList.add(key);
        tmpList.add(timestamp);
        tmpList.add(nonce);
        Collections.sort(tmpList);
        String tmpStr = StringUtils.join(tmpList.toArray());
        String singStr = DigestUtils.sha1Hex(tmpStr);
        // sha1Hex produces lowercase hex and equals is case-sensitive, so a signature sent in
        // uppercase fails.
        if (singStr.equals(signature)) {
            logger.debug(String.format("check access success [signature-local:%s,signature-remote:%s]", singStr, signature));
            logger.debug("------ check access url permission -------");
        } else {
            logger.error(String.format("check access fails [signature-local:%s,signature-remote:%s]", singStr, signature));
            logger.debug("------ check access url permission -------");
            return CommonResult.returnFailsWrapper("签名校验失败");
        }

        /**
         * 时间戳校验
         */
        if (this.timestampCheck || this.nonceCheck) {
            // This block runs when either check is on, so nonce checking also enforces the clock
            // window that the pruning below depends on. A non-positive limit is reset to 5 minutes
            // and stored back in the field.
            if (this.timestampMaxDiffMinutes <= 0) {
                this.timestampMaxDiffMinutes = 5;
            }
            long diffTime = Math.abs(System.currentTimeMillis() - this.calTimeStamp(timestamp));
            // With the default of 5 minutes the limit is 300000 ms, so a request stamped 6 minutes
            // from server time, earlier or later, is rejected.
            if (diffTime > this.timestampMaxDiffMinutes * 60 * 1000L) {
                return CommonResult.returnFailsWrapper(String.format("请求时间与服务器时间差超过%s分钟", this.timestampMaxDiffMinutes));
            }
        }
        /**
         * nonce校验
         */
        if (nonceCheck) {
            if (this.timestampMaxDiffMinutes <= 0) {
                this.timestampMaxDiffMinutes = 5;
            }
            // Pruning runs at most once per window: only after more than maxDiff ms since
            // nonceClearTime does it drop nonces whose request time is more than maxDiff from now.
            // That is enough, because a replay carrying such a timestamp already fails the clock
            // check.
            long diffTime = Math.abs(System.currentTimeMillis() - this.nonceClearTime);
            final long maxDiff = this.timestampMaxDiffMinutes * 60 * 1000L;
            if (diffTime > maxDiff) { //超时清除nonceMap中已过期的nonce
                final long now = System.currentTimeMillis();
                nonceMap.values().removeIf(v -> Math.abs(now - (Long) v) > maxDiff);
                nonceClearTime = now;
            }
            // A nonce already in the map is refused. Otherwise it is recorded with its request
            // time, so a second use within the window fails.
            if (nonceMap.containsKey(nonce)) {
                return CommonResult.returnFailsWrapper("访问请求签名已失效");
            }
            nonceMap.put(nonce, this.calTimeStamp(timestamp));
        }
        return CommonResult.returnSuccessWrapper();
    }

    private long calTimeStamp(String timestamp) {
        // NumberUtils.toLong gives 0 for text that is not a number, which falls outside any window
        // when the clock check is on.
        long time = NumberUtils.toLong(timestamp);
        // A 10-digit value is read as seconds, so "1596624351" becomes 1596624351000 ms. Any other
        // length is taken as milliseconds.
        if (timestamp.length() == 10) {
            return time * 1000L;
        }
        return time;
    }

    public boolean isTimestampCheck() {
        return timestampCheck;
    }

    /**
     * The setters return this so that options can be chained after construction.
     */
    public DefaultUrlSignatureImpl setTimestampCheck(boolean timestampCheck) {
        this.timestampCheck = timestampCheck;
        return this;
    }

    public int getTimestampMaxDiffMinutes() {
        return timestampMaxDiffMinutes;
    }

    public DefaultUrlSignatureImpl setTimestampMaxDiffMinutes(int timestampMaxDiffMinutes) {
        this.timestampMaxDiffMinutes = timestampMaxDiffMinutes;
        return this;
    }

    public boolean isNonceCheck() {
        return nonceCheck;
    }

    public DefaultUrlSignatureImpl setNonceCheck(boolean nonceCheck) {
        this.nonceCheck = nonceCheck;
        return this;
    }

}
