// Stand-in for the SMS gateway back end (in-memory): the business systems that send SMS through it.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.smsgateway.sdk.BsSystemSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.smsgateway.sdk.utils.Constant;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class BsSystemStub implements BsSystemSdk {

    private final Map<Long, BsSystem> systems = new TreeMap<>();
    private final AtomicLong ids = new AtomicLong();

    /**
     * The system an argument names by sysId or sysCode, or null.
     */
    synchronized BsSystem find(BaseArg arg) {
        return find(arg.getSysId(), arg.getSysCode());
    }

    private BsSystem find(Long id, String code) {
        if (id != null) {
            return systems.get(id);
        }
        if (StringUtils.isNotBlank(code)) {
            for (BsSystem system : systems.values()) {
                if (code.equals(system.getCode())) {
                    return system;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the calling system; unless ignoreSysCode is set, it must exist.
     */
    synchronized CommonResult<BsSystem> checkSystem(BaseArg arg) {
        BsSystem system = find(arg);
        if (system == null && !arg.isIgnoreSysCode()) {
            return CommonResult.returnFailsWrapper("系统编码错误");
        }
        return CommonResult.returnSuccessWrapper(system);
    }

    /**
     * The system id a query is limited to: none when ignoreSysCode is set or no system is named,
     * -1 (matches nothing) when the named system does not exist.
     */
    synchronized Long scopeSysId(BaseArg arg) {
        if (arg.isIgnoreSysCode() || (arg.getSysId() == null && StringUtils.isBlank(arg.getSysCode()))) {
            return null;
        }
        BsSystem system = find(arg);
        return system == null ? -1L : system.getId();
    }

    @Override
    public synchronized CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search) {
        List<BsSystem> list = new ArrayList<>();
        for (BsSystem system : systems.values()) {
            if (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(system.getCode(), search.getKey())
                    && !StringUtils.contains(system.getName(), search.getKey())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getCode()) && !search.getCode().equals(system.getCode())) {
                continue;
            }
            list.add(system);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search, int pageNum, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findBsSystemList(search).getData(), pageNum, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search search, int pageNum, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findBsSystemList(search).getData(), pageNum, pageSize));
    }

    @Override
    public synchronized CommonResult<BsSystem> getBsSystem(BsSystemArg.Get arg) {
        BsSystem system = find(arg.getId(), arg.getCode());
        return CommonResult.returnBoolWrapper(system != null, "系统不存在", system);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> addBsSystem(BsSystemArg.Add arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<Void> check = checkValues(null, arg.getCode(), arg.getDefaultSmsPlatform());
        if (check.isNotSuccess()) {
            return check;
        }
        BsSystem system = new BsSystem().setId(ids.incrementAndGet()).setCode(arg.getCode()).setName(arg.getName())
                .setDefaultSmsPlatform(arg.getDefaultSmsPlatform()).setDefaultSmsSign(arg.getDefaultSmsSign());
        systems.put(system.getId(), system);
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> modifyBsSystem(BsSystemArg.Modify arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        BsSystem system = systems.get(arg.getId());
        if (system == null) {
            return CommonResult.returnFailsWrapper("系统不存在");
        }
        CommonResult<Void> check = checkValues(system, arg.getCode(), arg.getDefaultSmsPlatform());
        if (check.isNotSuccess()) {
            return check;
        }
        if (StringUtils.isNotBlank(arg.getCode())) {
            system.setCode(arg.getCode());
        }
        if (StringUtils.isNotBlank(arg.getName())) {
            system.setName(arg.getName());
        }
        if (arg.getDefaultSmsPlatform() != null) {
            system.setDefaultSmsPlatform(arg.getDefaultSmsPlatform());
        }
        if (arg.getDefaultSmsSign() != null) {
            system.setDefaultSmsSign(arg.getDefaultSmsSign());
        }
        return CommonResult.returnSuccessWrapper();
    }

    private CommonResult<Void> checkValues(BsSystem self, String code, String defaultSmsPlatform) {
        BsSystem same = find(null, code);
        if (same != null && same != self) {
            return CommonResult.returnFailsWrapper("系统编码已存在");
        }
        if (StringUtils.isNotBlank(defaultSmsPlatform) && !Constant.SmsPlatform.data.contains(defaultSmsPlatform)) {
            return CommonResult.returnFailsWrapper("不支持的短信平台");
        }
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> delBsSystem(BsSystemArg.Del arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        return CommonResult.returnBoolWrapper(systems.remove(arg.getId()) != null, "系统不存在");
    }
}
