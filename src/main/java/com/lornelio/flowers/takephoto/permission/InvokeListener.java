package com.lornelio.flowers.takephoto.permission;

import com.lornelio.flowers.takephoto.model.InvokeParam;

/**
 * TakePhoto方法调用前的权限检查
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
