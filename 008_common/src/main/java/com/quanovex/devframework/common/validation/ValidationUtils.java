/*
 * Runs Bean Validation constraint checks on any object and turns the outcome into a CommonResult:
 * success when no constraint is violated, otherwise a failure carrying violation messages.
 * simpleValidate reports one message and fullValidate reports all of them; both share one
 * validator factory and need no call order.
 */
package com.quanovex.devframework.common.validation;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;

/**
 * 简单和全部校验的封装类
 */
public class ValidationUtils {

    /**
     * Built once when the class loads and shared by both methods, each call asking it for a
     * validator.
     */
    private static ValidatorFactory factory = Validation.buildDefaultValidatorFactory();


    /**
     * 简单校验-只抛出第一个错误信息出来
     * @param object
     * @param <T>
     * @return CommonResult
     */
    public static <T> CommonResult simpleValidate(T object) {
        Set<ConstraintViolation<T>> set = factory.getValidator().validate(object);
        if (set == null || set.isEmpty()) {
            return CommonResult.returnSuccessWrapper();
        }

        String message = "";
        // 只输出第一个错误信息
        for (final ConstraintViolation<T> cv : set) {
            // A Set has no defined order, so with several violations the message picked here is
            // not fixed.
            message = cv.getMessage();
            break;
        }
        return CommonResult.returnFailsWrapper(message);
    }

    /**
     * 完整校验
     * @param object
     * @param <T>
     * @return CommonResult
     */
    public static <T> CommonResult fullValidate(T object) {
        Set<ConstraintViolation<T>> set = factory.getValidator().validate(object);

        if (set == null || set.isEmpty()) {
            return CommonResult.returnSuccessWrapper();
        }

        List<String> message = new ArrayList<>();
        for (final ConstraintViolation<T> cv : set) {
            message.add(cv.getMessage());
        }
        return CommonResult.returnFailsWrapper(message);
    }

}
