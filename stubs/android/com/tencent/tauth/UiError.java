/* Stand-in for QQ sign-in (com.tencent.tauth), see Tencent: a failed call. */
package com.tencent.tauth;

public class UiError {
}
