/*
 * Exposes DeviceInfoSdk's device search, lookup and save calls over HTTP under
 * /DeviceInfoController. Every handler is POST-only and binds the JSON body to a DeviceArg form.
 * It forwards that form unchanged, with any query-string paging, to the SDK and returns the SDK's
 * CommonResult as the response body.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller;

import com.quanovex.devframework.apppush.sdk.DeviceInfoSdk;
import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Naming the bean with the full string stops it colliding with another controller that has the
 * same simple class name.
 */
@Controller(DeviceInfoController.beanName)
@RequestMapping("/DeviceInfoController")
public class DeviceInfoController {
	public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpserver.spring.controller.DeviceInfoController";

	/**
	 * Required injection; startup fails if no DeviceInfoSdk bean is available.
	 */
	@Autowired
	DeviceInfoSdk deviceInfoSdk;

	@ResponseBody
	@RequestMapping(value = "/findDeviceInfoList1", method = RequestMethod.POST)
	public CommonResult<List<DeviceInfo>> findDeviceInfoList(@RequestBody final DeviceArg.Search form) {

		return deviceInfoSdk.findDeviceInfoList(form);
	}

	/**
	 * With no query parameters the SDK is called with (form, 1, 20); a non-numeric curPage or
	 * pageSize fails conversion before this method runs.
	 */
	@ResponseBody
	@RequestMapping(value = "/findDeviceInfoList2", method = RequestMethod.POST)
	public CommonResult<List<DeviceInfo>> findDeviceInfoList(@RequestBody final DeviceArg.Search form,
															 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
															 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){

		return deviceInfoSdk.findDeviceInfoList(form, curPage, pageSize);
	}

	/**
	 * Same inputs as findDeviceInfoList2, but the SDK's Page wrapper is returned instead of a
	 * plain list.
	 */
	@ResponseBody
	@RequestMapping(value = "/findDeviceInfoPage", method = RequestMethod.POST)
	public CommonResult<Page<DeviceInfo>> findDeviceInfoPage(@RequestBody final DeviceArg.Search form,
															 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
															 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){

		return deviceInfoSdk.findDeviceInfoPage(form, curPage, pageSize);
	}

	@ResponseBody
	@RequestMapping(value = "/getDeviceInfo", method = RequestMethod.POST)
	public CommonResult<DeviceInfo> getDeviceInfo(@RequestBody final DeviceArg.Get form){

		return deviceInfoSdk.getDeviceInfo(form);
	}

	/**
	 * The only write route in this controller: the DeviceArg.Save form goes to the SDK unchanged,
	 * and its CommonResult<Void> is returned as-is.
	 */
	@ResponseBody
	@RequestMapping(value = "/saveDeviceInfo", method = RequestMethod.POST)
	public CommonResult<Void> saveDeviceInfo(@RequestBody final DeviceArg.Save form){

		return deviceInfoSdk.saveDeviceInfo(form);
	}
}
