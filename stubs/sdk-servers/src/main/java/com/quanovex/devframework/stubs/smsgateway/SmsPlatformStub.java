// Stand-in for the SMS gateway back end (in-memory): the carrier configurations, shared ones and per-system ones.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.smsgateway.sdk.SmsPlatformSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;
import com.quanovex.devframework.smsgateway.sdk.utils.Constant;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A configuration without a system is shared; a system's configuration either carries its own
 * platformConf or refers (refId) to a shared one.
 */
@Service
public class SmsPlatformStub implements SmsPlatformSdk {

    private final Map<Long, SmsPlatform> platforms = new TreeMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Autowired
    BsSystemStub bsSystemStub;

    /**
     * The enabled configuration a system sends through on a platform: its own (or the one it
     * refers to), else the shared one; null when there is none.
     */
    synchronized SmsPlatform findSendConf(BsSystem system, String platform) {
        SmsPlatform shared = null;
        for (SmsPlatform conf : platforms.values()) {
            if (!platform.equals(conf.getPlatform())) {
                continue;
            }
            if (system != null && Objects.equals(conf.getSysId(), system.getId())) {
                if (!conf.isEnabled()) {
                    return null;
                }
                if (conf.getRefId() == null) {
                    return conf;
                }
                SmsPlatform ref = platforms.get(conf.getRefId());
                return ref != null && ref.isEnabled() ? ref : null;
            }
            if (conf.getSysId() == null && conf.isEnabled()) {
                shared = conf;
            }
        }
        return shared;
    }

    @Override
    public synchronized CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search) {
        Long sysId = bsSystemStub.scopeSysId(search);
        List<SmsPlatform> list = new ArrayList<>();
        for (SmsPlatform conf : platforms.values()) {
            if ((search.getId() != null && search.getId() != conf.getId())
                    || (StringUtils.isNotBlank(search.getPlatform()) && !search.getPlatform().equals(conf.getPlatform()))
                    || (search.getEnabled() != null && search.getEnabled() != conf.isEnabled())
                    || (sysId != null && !sysId.equals(conf.getSysId()))) {
                continue;
            }
            if (!Boolean.TRUE.equals(search.getRef())) {
                list.add(conf);
                continue;
            }
            // joined with the system configurations that refer to it
            boolean refFilter = search.getRefSysId() != null || StringUtils.isNotBlank(search.getRefSysCode())
                    || search.getRefEnabled() != null || search.getRefId() != null || StringUtils.isNotBlank(search.getRefPlatform());
            boolean joined = false;
            for (SmsPlatform ref : platforms.values()) {
                if (!Objects.equals(ref.getRefId(), conf.getId())
                        || (search.getRefSysId() != null && !search.getRefSysId().equals(ref.getSysId()))
                        || (StringUtils.isNotBlank(search.getRefSysCode()) && !search.getRefSysCode().equals(ref.getSysCode()))
                        || (search.getRefEnabled() != null && search.getRefEnabled() != ref.isEnabled())
                        || (search.getRefId() != null && search.getRefId() != ref.getId())
                        || (StringUtils.isNotBlank(search.getRefPlatform()) && !search.getRefPlatform().equals(ref.getPlatform()))) {
                    continue;
                }
                joined = true;
                list.add(new SmsPlatform().setId(conf.getId()).setSysId(conf.getSysId()).setSysCode(conf.getSysCode())
                        .setPlatform(conf.getPlatform()).setPlatformConf(conf.getPlatformConf()).setEnabled(conf.isEnabled())
                        .setRefId(ref.getId()).setRefSysId(ref.getSysId()).setRefSysCode(ref.getSysCode())
                        .setRefEnabled(ref.isEnabled()).setRefPlatform(ref.getPlatform()));
            }
            if (!joined && !refFilter) {
                list.add(conf);
            }
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSmsPlatformList(search).getData(), pageNumber, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<SmsPlatform>> findSmsPlatformPage(SmsPlatformArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSmsPlatformList(search).getData(), pageNumber, pageSize));
    }

    @Override
    public synchronized CommonResult<SmsPlatform> getSmsPlatform(SmsPlatformArg.Get arg) {
        Long sysId = bsSystemStub.scopeSysId(arg);
        for (SmsPlatform conf : platforms.values()) {
            if ((arg.getId() == null || arg.getId() == conf.getId())
                    && (StringUtils.isBlank(arg.getPlatform()) || arg.getPlatform().equals(conf.getPlatform()))
                    && (arg.getEnabled() == null || arg.getEnabled() == conf.isEnabled())
                    && Objects.equals(sysId, conf.getSysId())) {
                return CommonResult.returnSuccessWrapper(conf);
            }
        }
        return CommonResult.returnFailsWrapper("短信平台配置不存在");
    }

    /**
     * Saves the configuration of the named system (or the shared one when no system is named) for
     * one platform, adding it or replacing its values.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> saveSmsPlatform(SmsPlatformArg.Save arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (!Constant.SmsPlatform.data.contains(arg.getPlatform())) {
            return CommonResult.returnFailsWrapper("不支持的短信平台");
        }
        BsSystem system = null;
        if (arg.getSysId() != null || StringUtils.isNotBlank(arg.getSysCode())) {
            system = bsSystemStub.find(arg);
            if (system == null) {
                return CommonResult.returnFailsWrapper("系统编码错误");
            }
        }
        if (arg.getRefId() != null) {
            SmsPlatform ref = platforms.get(arg.getRefId());
            if (ref == null || ref.getSysId() != null || !ref.getPlatform().equals(arg.getPlatform())) {
                return CommonResult.returnFailsWrapper("引用的短信平台不存在");
            }
        }
        SmsPlatform conf = null;
        for (SmsPlatform one : platforms.values()) {
            if (one.getPlatform().equals(arg.getPlatform()) && Objects.equals(one.getSysId(), system == null ? null : system.getId())) {
                conf = one;
            }
        }
        if (conf == null) {
            conf = new SmsPlatform().setId(ids.incrementAndGet()).setPlatform(arg.getPlatform()).setEnabled(true);
            if (system != null) {
                conf.setSysId(system.getId()).setSysCode(system.getCode());
            }
            platforms.put(conf.getId(), conf);
        }
        conf.setPlatformConf(arg.getPlatformConf()).setRefId(arg.getRefId());
        if (arg.getEnabled() != null) {
            conf.setEnabled(arg.getEnabled());
        }
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> enabledSmsPlatform(SmsPlatformArg.Enabled arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        SmsPlatform conf = platforms.get(arg.getId());
        if (conf == null) {
            return CommonResult.returnFailsWrapper("短信平台配置不存在");
        }
        conf.setEnabled(arg.isEnabled());
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> delSmsPlatform(SmsPlatformArg.Del arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        return CommonResult.returnBoolWrapper(platforms.remove(arg.getId()) != null, "短信平台配置不存在");
    }
}
