/*
 * Signs and checks request parameters with a shared key: urlSignatureArgs creates a timestamp and
 * a nonce and signs them, and verifyUrlSignature rebuilds the same digest from the request's
 * parameters and compares it with the one sent. Both sides sort the key, timestamp and nonce as
 * strings, join them with no separator and take the SHA-1 hex. Optional checks, set with the
 * chained setters, reject stale timestamps and reused nonces. The nonce map and the last purge
 * time are instance state shared by every request served by this object.
 */
package com.quanovex.devframework.webplatform.webapp.conf.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.common.utils.ObjectId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DefaultUrlSignatureImpl implements IUrlSignature {
    Logger logger = LoggerFactory.getLogger(getClass());
    private String key;
    private boolean timestampCheck;
    /**
     * Window in minutes for both the timestamp check and the nonce purge; a value of zero or less
     * is replaced by 5 the first time a check runs.
     */
    private int timestampMaxDiffMinutes = 5;
    private boolean nonceCheck;
    /**
     * Time in milliseconds of the last nonce purge, so the map is swept at most once per window.
     */
    private long nonceClearTime = System.currentTimeMillis();
    /**
     * Maps each accepted nonce to its request timestamp in milliseconds, which the purge reads as
     * a Long.
     */
    private ConcurrentHashMap<String, Object> nonceMap = new ConcurrentHashMap<>();

    public DefaultUrlSignatureImpl() {

    }

    public DefaultUrlSignatureImpl(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public List<Map.Entry<String, String>> urlSignatureArgs(List<Map.Entry<String, String>> allParamList) {
        String timestamp = String.valueOf(new Date().getTime());
        String nonce = new ObjectId().toString();
        List<String> tmpList = new ArrayList<>();
        tmpList.add(key);
        tmpList.add(timestamp);
        tmpList.add(nonce);
        // Sorting uses natural string order, so the join does not depend on which value is the
        // key. For example, a timestamp starting with a digit sorts before a key starting with a
        // letter.
        Collections.sort(tmpList);

        String tmpStr = StringUtils.join(tmpList.toArray());
        String signature = DigestUtils.sha1Hex(tmpStr);

        List<Map.Entry<String, String>> list = new ArrayList<>();
        list.add(new HttpParamEntry("_timestamp", timestamp));
        list.add(new HttpParamEntry("_nonce", nonce));
        list.add(new HttpParamEntry("_signature", signature));
        return list;
    }

    @Override
    public CommonResult<Void> verifyUrlSignature(HttpServletRequest request) {
        logger.debug("------ check access url permission -------");
        String url = request.getRequestURI();
        String timestamp = request.getParameter("_timestamp");
        String nonce = request.getParameter("_nonce");
        String signature = request.getParameter("_signature");
        logger.debug("access url[{}],_signature:{},_timestamp:{},_nonce:{}", url, signature, timestamp, nonce);
        // All three parameters are needed before any digest is computed; a blank value fails at
        // once.
        if (StringUtils.isBlank(timestamp) || StringUtils.isBlank(nonce) || StringUtils.isBlank(signature)) {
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
        if (singStr.equals(signature)) {
            logger.debug("check access success [signature-local:{},signature-remote:{}]", singStr, signature);
            logger.debug("------ check access url permission -------");
            // Enabling nonceCheck also turns on this timestamp check.
            if (timestampCheck || nonceCheck) {
                if (timestampMaxDiffMinutes <= 0) {
                    timestampMaxDiffMinutes = 5;
                }
                // A timestamp that is not a number parses as 0, so its distance from now exceeds
                // any window and the request fails. With the default 5 minutes, a request 6
                // minutes old gives 360000 ms, which is more than 300000 ms, and is rejected.
                long diffTime = Math.abs(System.currentTimeMillis() - NumberUtils.toLong(timestamp));
                if (diffTime > timestampMaxDiffMinutes * 60 * 1000L) {
                    return CommonResult.returnFailsWrapper(String.format("请求时间与服务器时间差超过%s分钟", timestampMaxDiffMinutes));
                }
            }
            if (nonceCheck) {
                if (timestampMaxDiffMinutes <= 0) {
                    timestampMaxDiffMinutes = 5;
                }
                long diffTime = Math.abs(System.currentTimeMillis() - nonceClearTime);
                long maxDiff = timestampMaxDiffMinutes * 60 * 1000L;
                if (diffTime > maxDiff) {
                    long now = System.currentTimeMillis();
                    // Removes nonces whose stored request timestamp is older than the window.
                    // Those requests would already fail the timestamp check above, so dropping
                    // them keeps the map small.
                    nonceMap.values().removeIf(v -> now - (Long) v > maxDiff);
                    nonceClearTime = now;
                }
                // A nonce already seen inside the window means a repeated request, and it fails
                // even when the signature matches.
                if (nonceMap.containsKey(nonce)) {
                    return CommonResult.returnFailsWrapper("访问请求签名已失效");
                }
                nonceMap.put(nonce, NumberUtils.toLong(timestamp));
            }
            return CommonResult.returnSuccessWrapper();
        } else {
            logger.error("check access fails [signature-local:{},signature-remote:{}]", singStr, signature);
            logger.debug("------ check access url permission -------");
            return CommonResult.returnFailsWrapper("签名校验失败");
        }
    }


    public boolean isTimestampCheck() {
        return timestampCheck;
    }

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
