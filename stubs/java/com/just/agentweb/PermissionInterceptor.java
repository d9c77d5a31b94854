// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

/**
 * 网页动作（如下载）需要权限前先询问；返回 true 表示拦截，不再继续
 */
public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
