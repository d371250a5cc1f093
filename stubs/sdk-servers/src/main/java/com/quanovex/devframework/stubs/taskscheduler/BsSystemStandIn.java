package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.taskscheduler.sdk.BsSystemSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the task-scheduler back end's register of business systems (kept in memory),
 * served by 003_com's BsSystemController. A system's url, urlKey and push say how it is told of
 * its task runs (see TaskRunNotifier); the other task-scheduler stand-ins find the system an
 * argument names here.
 */
@Service
public class BsSystemStandIn implements BsSystemSdk {

    private final Map<Long, BsSystem> systems = new LinkedHashMap<>();
    private long lastId;

    @Override
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search) {
        return CommonResult.returnSuccessWrapper(find(search));
    }

    @Override
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search, int pageNum, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(find(search), pageNum, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search search, int pageNum, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(find(search), pageNum, pageSize));
    }

    @Override
    public synchronized CommonResult<BsSystem> getBsSystem(BsSystemArg.Get get) {
        if (get.getId() == null && StringUtils.isBlank(get.getCode())) {
            return CommonResult.returnFailsWrapper("请传入ID或编码");
        }
        BsSystem system = get.getId() != null ? systems.get(get.getId()) : byCode(get.getCode());
        if (system == null) {
            return CommonResult.returnFailsWrapper("系统不存在");
        }
        return CommonResult.returnSuccessWrapper(system);
    }

    @Override
    public synchronized CommonResult<Void> addBsSystem(BsSystemArg.Add add) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(add);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (byCode(add.getCode()) != null) {
            return CommonResult.returnFailsWrapper("系统编码已存在");
        }
        Date now = new Date();
        BsSystem system = new BsSystem().setId(++lastId).setCode(add.getCode()).setName(add.getName())
                .setUrl(add.getUrl()).setUrlKey(add.getUrlKey())
                .setPush(Boolean.TRUE.equals(add.getPush())).setDebug(Boolean.TRUE.equals(add.getDebug()))
                .setCreateTime(now).setUpdateTime(now);
        systems.put(system.getId(), system);
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> modifyBsSystem(BsSystemArg.Modify modify) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(modify);
        if (valid.isNotSuccess()) {
            return valid;
        }
        BsSystem system = systems.get(modify.getId());
        if (system == null) {
            return CommonResult.returnFailsWrapper("系统不存在");
        }
        if (StringUtils.isNotBlank(modify.getCode())) {
            BsSystem other = byCode(modify.getCode());
            if (other != null && other != system) {
                return CommonResult.returnFailsWrapper("系统编码已存在");
            }
            system.setCode(modify.getCode());
        }
        if (StringUtils.isNotBlank(modify.getName())) {
            system.setName(modify.getName());
        }
        if (modify.getUrl() != null) {
            system.setUrl(modify.getUrl());
        }
        if (modify.getUrlKey() != null) {
            system.setUrlKey(modify.getUrlKey());
        }
        if (modify.getPush() != null) {
            system.setPush(modify.getPush());
        }
        if (modify.getDebug() != null) {
            system.setDebug(modify.getDebug());
        }
        system.setUpdateTime(new Date());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> delBsSystem(BsSystemArg.Del del) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(del);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (systems.remove(del.getId()) == null) {
            return CommonResult.returnFailsWrapper("系统不存在");
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * The system an argument names by sysId or sysCode; a failed result when it names none or an
     * unknown one.
     */
    public synchronized CommonResult<BsSystem> systemOf(BaseArg arg) {
        BsSystem system;
        if (arg.getSysId() != null) {
            system = systems.get(arg.getSysId());
        } else if (StringUtils.isNotBlank(arg.getSysCode())) {
            system = byCode(arg.getSysCode());
        } else {
            return CommonResult.returnFailsWrapper("请传入系统编码");
        }
        if (system == null) {
            return CommonResult.returnFailsWrapper("系统不存在");
        }
        return CommonResult.returnSuccessWrapper(system);
    }

    /**
     * The system id a search or lookup is limited to; null data when the argument ignores the
     * system.
     */
    public CommonResult<Long> scopeOf(BaseArg arg) {
        if (arg.isIgnoreSysCode()) {
            return CommonResult.returnSuccessWrapper(null);
        }
        CommonResult<BsSystem> system = systemOf(arg);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        return CommonResult.returnSuccessWrapper(system.getData().getId());
    }

    public synchronized BsSystem byId(long id) {
        return systems.get(id);
    }

    /**
     * The systems that hold a url key, for checking a signed connection.
     */
    public synchronized List<String> urlKeys() {
        List<String> keys = new ArrayList<>();
        for (BsSystem system : systems.values()) {
            if (StringUtils.isNotBlank(system.getUrlKey())) {
                keys.add(system.getUrlKey());
            }
        }
        return keys;
    }

    private synchronized List<BsSystem> find(BsSystemArg.Search search) {
        List<BsSystem> list = new ArrayList<>();
        for (BsSystem system : systems.values()) {
            if (StringUtils.isNotBlank(search.getCode()) && !search.getCode().equals(system.getCode())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(system.getCode(), search.getKey())
                    && !StringUtils.contains(system.getName(), search.getKey())) {
                continue;
            }
            if (search.getDebug() != null && search.getDebug() != system.isDebug()) {
                continue;
            }
            if (search.getPush() != null && search.getPush() != system.isPush()) {
                continue;
            }
            list.add(system);
        }
        return list;
    }

    private BsSystem byCode(String code) {
        for (BsSystem system : systems.values()) {
            if (system.getCode().equals(code)) {
                return system;
            }
        }
        return null;
    }
}
