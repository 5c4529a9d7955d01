/*
 * Turns calls on a route interface into Activity launches. create() returns a dynamic proxy, and
 * each call reads the method's RouteUrl annotation for the base URL. Arguments marked ParamKey are
 * URL-encoded into the query string, while those marked NamedParam are collected by name and
 * packed into the Intent extras by navigate(). The Intent is an ACTION_VIEW on the built URL and
 * is started only when some Activity resolves it.
 */
package com.valriro.business.router;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.valriro.business.router.annotation.NamedParam;
import com.valriro.business.router.annotation.ParamKey;
import com.valriro.business.router.annotation.RouteUrl;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Router {

    private Context context;

    public Router(Context context) {
        this.context = context;
    }

    /**
     * 封装路由的入口方法
     *
     * @param interfaceRouter 路由表接口类
     * @param <T> 路由表接口的代理对象类型
     * @return 路由表接口的代理对象
     */
    public <T> T create(final Class<T> interfaceRouter) {
        // Every call on the proxy goes through invoke, including Object methods such as toString,
        // so any method without RouteUrl throws IllegalArgumentException.
        return (T) Proxy.newProxyInstance(interfaceRouter.getClassLoader(), new Class[]{interfaceRouter}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // 建立出口之前拼接 URL
                StringBuilder builder = new StringBuilder();
                RouteUrl routeUrlAnnotation = method.getAnnotation(RouteUrl.class);
                if (routeUrlAnnotation == null) {
                    throw new IllegalArgumentException("Router uri is null");
                }
                builder.append(routeUrlAnnotation.url());
                // 遍历 method 的所有注解 以及 args 参数
                Annotation[][] pas = method.getParameterAnnotations();
                HashMap<String, Object> namedParams = new HashMap<>();
                int i = 0,j = 0;
                while (i < pas.length) {
                    // 遍历每个参数的注解集合
                    Annotation[] pa = pas[i];
                    // 健壮性处理
                    if (pa == null || pa.length == 0) {
                        break;
                    }
                    Annotation p = pa[0];
                    if (p instanceof ParamKey) {
                        // j counts the query parameters added so far, so the first one gets "?"
                        // and the rest get "&".
                        builder.append(j == 0 ? "?" : "&")
                                .append(((ParamKey) p).key()).append("=").append(Uri.encode(String.valueOf(args[i])));
                        j++;
                    }else if (p instanceof NamedParam) {
                        namedParams.put(((NamedParam) p).name(), args[i]);
                    }
                    i++;
                }
                // 路由出口 处理具名参数的封装
                navigate(builder.toString(), namedParams);
                // The proxy always returns null, so route methods need a void or object return
                // type; a primitive return type would fail on unboxing.
                return null;
            }
        });
    }

    /**
     * 路由跳转
     * @param url
     * @param namedParams
     */
    private void navigate(String url, HashMap<String, Object> namedParams) {
        // FLAG_ACTIVITY_NEW_TASK is set below, which allows starting from a non-Activity context
        // such as the application context RouterHolder passes in.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 具名参数处理
        Bundle b = new Bundle();
        Set<Map.Entry<String, Object>> sets = namedParams.entrySet();
        for (Map.Entry<String, Object> set : sets) {
            String k = set.getKey();
            Object v = set.getValue();
            // The order of checks matters: boxed numbers and String are matched before the general
            // Parcelable and Serializable branches, which they would also satisfy.
            if (v instanceof Integer) {
                b.putInt(k, Integer.parseInt(v.toString()));
            } else if (v instanceof Long) {
                b.putLong(k, Long.parseLong(v.toString()));
            } else if (v instanceof Double) {
                b.putDouble(k, Double.parseDouble(v.toString()));
            } else if (v instanceof Short) {
                b.putShort(k, Short.parseShort(v.toString()));
            } else if (v instanceof Float) {
                b.putFloat(k, Float.parseFloat(v.toString()));
            } else if (v instanceof String) {
                b.putString(k, (String) v);
            } else if (v instanceof CharSequence) {
                b.putCharSequence(k, (CharSequence) v);
            } else if (v.getClass().isArray()) {
                if (int[].class.isInstance(v)) {
                    b.putIntArray(k, (int[]) v);
                } else if (long[].class.isInstance(v)) {
                    b.putLongArray(k, (long[]) v);
                } else if (double[].class.isInstance(v)) {
                    b.putDoubleArray(k, (double[]) v);
                } else if (short[].class.isInstance(v)) {
                    b.putShortArray(k, (short[]) v);
                } else if (float[].class.isInstance(v)) {
                    b.putFloatArray(k, (float[]) v);
                } else if (String[].class.isInstance(v)) {
                    b.putStringArray(k, (String[]) v);
                } else if (CharSequence[].class.isInstance(v)) {
                    b.putCharSequenceArray(k, (CharSequence[]) v);
                } else if (Parcelable[].class.isInstance(v)) {
                    b.putParcelableArray(k, (Parcelable[]) v);
                }
            } else if ((v instanceof ArrayList) &&
                        !((ArrayList<?>) v).isEmpty()) {
                // The element type is judged from the first element only; an empty ArrayList skips
                // this branch and, being Serializable, is stored with putSerializable.
                if (((ArrayList<?>) v).get(0) instanceof Integer) {
                    b.putIntegerArrayList(k, (ArrayList<Integer>) v);
                } else if (((ArrayList<?>) v).get(0) instanceof String) {
                    b.putStringArrayList(k, (ArrayList<String>) v);
                } else if (((ArrayList<?>) v).get(0) instanceof CharSequence) {
                    b.putCharSequenceArrayList(k, (ArrayList<CharSequence>) v);
                } else if (((ArrayList<?>) v).get(0) instanceof Parcelable){
                    b.putParcelableArrayList(k, (ArrayList<Parcelable>) v);
                }
            } else if (v instanceof Parcelable) {
                b.putParcelable(k, (Parcelable)v);
            } else if (v instanceof Serializable) {
                b.putSerializable(k, (Serializable) v);
            } else {
                throw new IllegalArgumentException("No support params");
            }
        }
        intent.putExtras(b);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        // When no Activity can handle the URL, the call returns without launching anything or
        // signalling it.
        if (activities.isEmpty()) {
            // 不存在Activity
            return;
        } else {
            context.startActivity(intent);
        }
    }



}
