/*
 * Part of the API server replacement (see ApiServer): the user/* paths: accounts, passwords, SMS
 * codes (logged, not sent), QQ and WeChat openids, and delivery addresses.
 */
package apiserver;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class UserRoutes {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    UserRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("user/login", this::login);
        routes.put("user/info", p -> user(store.find("users", "tel", p.get("tel"))));
        routes.put("user/info_by_openid", this::infoByOpenid);
        routes.put("user/qq_wx_login", this::qqLogin);
        routes.put("user/send", this::send);
        routes.put("user/vsend", this::vsend);
        routes.put("user/region", this::region);
        routes.put("user/isnullname", p -> store.find("users", "tel", p.get("tel")) == null
                ? fail("该用户不存在") : ok("用户存在", null));
        routes.put("user/update_base_tel", this::updatePassword);
        routes.put("user/update_base", this::updatePhone);
        routes.put("user/get_address", p -> ok("获取成功", store.where("addresses", "sid", p.get("sid"))));
        routes.put("user/save_address", this::saveAddress);
        routes.put("user/del_address", this::deleteAddress);
        routes.put("user/get_default_address", this::defaultAddress);
        routes.put("user/set_dafault_address", this::setDefaultAddress);
    }

    private static ApiServer.Answer user(Map<String, String> user) {
        return user == null ? fail("用户不存在") : ok("获取成功", Collections.singletonList(Store.visible(user)));
    }

    private ApiServer.Answer login(Map<String, String> p) {
        Map<String, String> user = store.find("users", "tel", p.get("tel"));
        if (user == null || !Store.sha256(String.valueOf(p.get("pwd"))).equals(user.get("pwd"))) {
            return fail("账号或密码错误");
        }
        user.put("cid", p.get("cid"));
        return user(user);
    }

    private ApiServer.Answer infoByOpenid(Map<String, String> p) {
        String field = "qq".equals(p.get("type")) ? "qq_id" : "wx".equals(p.get("type")) ? "wx_id" : null;
        String openid = p.get("openid");
        Map<String, String> user = field == null || openid == null || openid.isEmpty() ? null : store.find("users", field, openid);
        if (user != null) {
            user.put("cid", p.get("cid"));
        }
        return user(user);
    }

    /** Signs in with a QQ openid, making the account at its first sign-in. */
    private ApiServer.Answer qqLogin(Map<String, String> p) {
        String openid = p.get("qq_id");
        if (openid == null || openid.isEmpty()) {
            return fail("缺少QQ账号");
        }
        Map<String, String> user = store.find("users", "qq_id", openid);
        if (user == null) {
            user = new HashMap<>();
            user.put("tel", "");
            user.put("pwd", "");
            user.put("wx_id", "");
            user.put("qq_id", openid);
            user.put("name", p.get("name"));
            user.put("sex", p.get("sex"));
            user.put("face", p.get("face"));
            store.insert("users", user);
        }
        user.put("cid", p.get("cid"));
        return user(user);
    }

    private ApiServer.Answer send(Map<String, String> p) {
        String tel = p.get("tel");
        if (tel == null || !MOBILE.matcher(tel).matches()) {
            return fail("手机号码格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(tel, code);
        System.out.println("[sms] code for " + tel + ": " + code);
        return ok("发送成功", null);
    }

    /** Checks the phone's SMS code; a right code is used up and marks the phone as verified. */
    private ApiServer.Answer vsend(Map<String, String> p) {
        String tel = p.get("tel");
        String code = store.smsCodes.get(tel);
        if (code == null || !code.equals(p.get("code"))) {
            return fail("验证码错误");
        }
        store.smsCodes.remove(tel);
        store.verified.add(tel);
        return ok("验证成功", null);
    }

    private ApiServer.Answer region(Map<String, String> p) {
        String tel = p.get("tel");
        String pwd = p.get("pwd");
        if (store.find("users", "tel", tel) != null) {
            return fail("该手机号已注册");
        }
        if (pwd == null || pwd.isEmpty()) {
            return fail("密码不能为空");
        }
        if (!store.verified.remove(tel)) {
            return fail("请先验证手机号");
        }
        Map<String, String> user = new HashMap<>();
        user.put("tel", tel);
        user.put("name", p.get("username"));
        user.put("pwd", Store.sha256(pwd));
        user.put("sex", "");
        user.put("face", "");
        user.put("qq_id", "");
        user.put("wx_id", "");
        return user(store.insert("users", user));
    }

    /** A new password for a phone whose SMS code has just been checked. */
    private ApiServer.Answer updatePassword(Map<String, String> p) {
        String tel = p.get("tel");
        Map<String, String> user = store.find("users", "tel", tel);
        if (user == null) {
            return fail("该用户不存在");
        }
        if (!"pwd".equals(p.get("field")) || p.get("new") == null || p.get("new").isEmpty()) {
            return fail("新密码不能为空");
        }
        if (!store.verified.remove(tel)) {
            return fail("请先验证手机号");
        }
        user.put("pwd", Store.sha256(p.get("new")));
        return ok("修改成功", null);
    }

    /** A new phone number for the user, once the new number's SMS code has been checked. */
    private ApiServer.Answer updatePhone(Map<String, String> p) {
        Map<String, String> user = store.find("users", "id", p.get("id"));
        String tel = p.get("new");
        if (user == null) {
            return fail("该用户不存在");
        }
        if (!"tel".equals(p.get("field")) || tel == null || !MOBILE.matcher(tel).matches()) {
            return fail("手机号码格式错误");
        }
        if (store.find("users", "tel", tel) != null) {
            return fail("该手机号已注册");
        }
        if (!store.verified.remove(tel)) {
            return fail("请先验证手机号");
        }
        user.put("tel", tel);
        return ok("修改成功", null);
    }

    private ApiServer.Answer saveAddress(Map<String, String> p) {
        String sid = p.get("sid");
        String id = p.get("id");
        Map<String, String> address = id == null || id.isEmpty() ? new HashMap<>() : store.find("addresses", "id", id);
        if (address == null || (address.containsKey("sid") && !address.get("sid").equals(sid))) {
            return fail("地址不存在");
        }
        if (p.get("consignee") == null || p.get("consignee").isEmpty() || p.get("address") == null || p.get("address").isEmpty()) {
            return fail("收件人和地址不能为空");
        }
        for (String field : new String[]{"consignee", "tel", "address", "postcode"}) {
            address.put(field, p.get(field));
        }
        address.put("is_default", "0");
        if (!address.containsKey("sid")) {
            address.put("sid", sid);
            store.insert("addresses", address);
        }
        if ("1".equals(p.get("is_default"))) {
            makeDefault(address);
        }
        return ok("保存成功", null);
    }

    private ApiServer.Answer deleteAddress(Map<String, String> p) {
        Map<String, String> address = store.find("addresses", "id", p.get("id"));
        if (address == null) {
            return fail("地址不存在");
        }
        store.table("addresses").remove(address);
        return ok("删除成功", null);
    }

    private ApiServer.Answer defaultAddress(Map<String, String> p) {
        for (Map<String, String> address : store.where("addresses", "sid", p.get("sid"))) {
            if ("1".equals(address.get("is_default"))) {
                return ok("获取成功", Collections.singletonList(address));
            }
        }
        return fail("暂无默认地址");
    }

    private ApiServer.Answer setDefaultAddress(Map<String, String> p) {
        Map<String, String> address = store.find("addresses", "id", p.get("id"));
        if (address == null || !address.get("sid").equals(p.get("sid"))) {
            return fail("地址不存在");
        }
        makeDefault(address);
        return ok("设置成功", null);
    }

    /** The address becomes its owner's only default one. */
    private void makeDefault(Map<String, String> address) {
        List<Map<String, String>> own = store.where("addresses", "sid", address.get("sid"));
        for (Map<String, String> other : own) {
            other.put("is_default", "0");
        }
        address.put("is_default", "1");
    }
}
