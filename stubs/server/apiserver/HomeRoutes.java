/*
 * Part of the API server replacement (see ApiServer): exam classes and their exam days, ads,
 * course categories, question banks, feedback and the daily sign-in.
 */
package apiserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class HomeRoutes {
    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("class/get_classify_one", p -> ok("获取成功", store.table("classify_one")));
        routes.put("class/get_classify_two", this::classesUnder);
        routes.put("class/get_test_time", this::testTime);
        routes.put("ad/get_ad", this::ads);
        routes.put("class/get_class_cat", p -> ok("获取成功", levelUnder(p.get("leavel"), p.get("pid"))));
        routes.put("question/get_question_bank", p -> ok("获取成功", store.where("banks", "cid", p.get("cid"))));
        routes.put("question/get_yet_question_bank", this::answeredBanks);
        routes.put("user/feedback", this::feedback);
        routes.put("user/sign_in", this::signIn);
    }

    private ApiServer.Answer classesUnder(Map<String, String> p) {
        List<Map<String, String>> classes = new ArrayList<>();
        for (Map<String, String> record : store.where("classify_two", "pid", p.get("pid"))) {
            Map<String, String> copy = new LinkedHashMap<>(record);
            copy.put("test_days", String.valueOf(daysTo(record.get("test_time"))));
            classes.add(copy);
        }
        return ok("获取成功", classes);
    }

    /** The days left to the class's exam, as a plain string. */
    private ApiServer.Answer testTime(Map<String, String> p) {
        Map<String, String> record = store.find("classify_two", "id", p.get("cid"));
        return record == null ? fail("考试不存在") : ok("获取成功", String.valueOf(daysTo(record.get("test_time"))));
    }

    private static long daysTo(String date) {
        return Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)));
    }

    private ApiServer.Answer ads(Map<String, String> p) {
        List<Map<String, String>> ads = store.where("ads", "cat", p.get("cat"));
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : ads.size();
        return ok("获取成功", ads.subList(0, Math.min(limit, ads.size())));
    }

    private List<Map<String, String>> levelUnder(String level, String pid) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> category : store.where("categories", "pid", pid)) {
            if (category.get("level").equals(level)) {
                found.add(category);
            }
        }
        return found;
    }

    private ApiServer.Answer answeredBanks(Map<String, String> p) {
        List<Map<String, String>> banks = new ArrayList<>();
        for (Map<String, String> answered : store.where("answered", "sid", p.get("sid"))) {
            Map<String, String> bank = store.find("banks", "id", answered.get("bid"));
            if (bank != null && !banks.contains(bank)) {
                banks.add(bank);
            }
        }
        return ok("获取成功", banks);
    }

    private ApiServer.Answer feedback(Map<String, String> p) {
        String content = p.get("content");
        if (store.find("users", "id", p.get("sid")) == null || content == null || content.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        Map<String, String> feedback = new HashMap<>();
        feedback.put("sid", p.get("sid"));
        feedback.put("content", content.trim());
        feedback.put("date", LocalDate.now().toString());
        store.insert("feedback", feedback);
        return ok("提交成功，感谢您的反馈", null);
    }

    /** Today's sign-in; answers the number of days signed in. */
    private ApiServer.Answer signIn(Map<String, String> p) {
        String sid = p.get("sid");
        if (store.find("users", "id", sid) == null) {
            return fail("用户不存在");
        }
        List<Map<String, String>> signed = store.where("signins", "sid", sid);
        String today = LocalDate.now().toString();
        for (Map<String, String> day : signed) {
            if (day.get("date").equals(today)) {
                return fail("今天已经签到过了");
            }
        }
        Map<String, String> day = new HashMap<>();
        day.put("sid", sid);
        day.put("date", today);
        store.insert("signins", day);
        return ok("签到成功", String.valueOf(signed.size() + 1));
    }
}
