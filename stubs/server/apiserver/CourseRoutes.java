/*
 * Part of the API server replacement (see ApiServer): courses (type 1) and packages (type 2),
 * their teachers and sections, and purchases.
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class CourseRoutes {
    private final Store store;
    /** The server's own address, which section files are served under. */
    private final String base;

    CourseRoutes(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("class/get_class", this::courses);
        routes.put("class/get_my_class", p -> ok("获取成功", bought(p.get("sid"))));
        routes.put("class/get_class_detail_byid", this::details);
        routes.put("class/get_class_isbuy", p -> store.find("courses", "id", p.get("cid")) == null
                ? fail("课程不存在") : ok("获取成功", isBought(p.get("sid"), p.get("cid")) ? "1" : "0"));
        routes.put("class/get_class_teacher", this::teachers);
        routes.put("class/get_class_section", this::sections);
        routes.put("class/get_teacher_class", this::teacherCourses);
        routes.put("class/buy_class", this::buy);
    }

    private boolean isBought(String sid, String cid) {
        for (Map<String, String> purchase : store.where("purchases", "sid", sid)) {
            if (purchase.get("cid").equals(cid)) {
                return true;
            }
        }
        return false;
    }

    /** The course as the student sees it: with is_buys and without its teacher ids. */
    private Map<String, String> forStudent(Map<String, String> course, String sid) {
        Map<String, String> copy = new LinkedHashMap<>(course);
        copy.remove("tids");
        copy.put("is_buys", isBought(sid, course.get("id")) ? "1" : "0");
        return copy;
    }

    /** The courses of a type, of one category when "cat" is given. */
    private ApiServer.Answer courses(Map<String, String> p) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> course : store.where("courses", "type", p.get("type"))) {
            if (!p.containsKey("cat") || course.get("cat").equals(p.get("cat"))) {
                found.add(forStudent(course, p.get("sid")));
            }
        }
        return ok("获取成功", found);
    }

    private List<Map<String, String>> bought(String sid) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> purchase : store.where("purchases", "sid", sid)) {
            found.add(forStudent(store.find("courses", "id", purchase.get("cid")), sid));
        }
        return found;
    }

    private ApiServer.Answer details(Map<String, String> p) {
        Map<String, String> course = store.find("courses", "id", p.get("cid"));
        return course == null ? fail("课程不存在") : ok("获取成功", List.of(forStudent(course, p.get("sid"))));
    }

    private ApiServer.Answer teachers(Map<String, String> p) {
        Map<String, String> course = store.find("courses", "id", p.get("cid"));
        if (course == null) {
            return fail("课程不存在");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (String tid : course.get("tids").split(",")) {
            found.add(store.find("teachers", "id", tid));
        }
        return ok("获取成功", found);
    }

    private ApiServer.Answer sections(Map<String, String> p) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> section : store.where("sections", "cid", p.get("cid"))) {
            Map<String, String> copy = new LinkedHashMap<>(section);
            copy.put("fname", base + section.get("fname"));
            found.add(copy);
        }
        return ok("获取成功", found);
    }

    private ApiServer.Answer teacherCourses(Map<String, String> p) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> course : store.table("courses")) {
            if (Arrays.asList(course.get("tids").split(",")).contains(p.get("tid"))) {
                found.add(forStudent(course, p.get("sid")));
            }
        }
        return ok("获取成功", found);
    }

    /** Records a paid purchase; a course is bought once. */
    private ApiServer.Answer buy(Map<String, String> p) {
        String sid = p.get("sid");
        Map<String, String> course = store.find("courses", "id", p.get("cid"));
        if (store.find("users", "id", sid) == null || course == null) {
            return fail("课程不存在");
        }
        if (isBought(sid, course.get("id"))) {
            return fail("您已购买该课程");
        }
        if (!"1".equals(p.get("pay_way")) && !"2".equals(p.get("pay_way"))) {
            return fail("请选择支付方式");
        }
        Map<String, String> purchase = new HashMap<>();
        purchase.put("sid", sid);
        purchase.put("cid", course.get("id"));
        purchase.put("pay_way", p.get("pay_way"));
        purchase.put("date", LocalDate.now().toString());
        store.insert("purchases", purchase);
        course.put("count", String.valueOf(Integer.parseInt(course.get("count")) + 1));
        return ok("购买成功", null);
    }
}
