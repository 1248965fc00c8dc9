/*
 * Part of the API server replacement (see ApiServer): questions of banks, practices and mock
 * exams, scoring, wrong and collected questions, and applying for mock exams.
 */
package apiserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.ok;

class ExamRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** How many questions the everyday practice takes. */
    private static final int EVERYDAY = 3;
    private final Store store;

    ExamRoutes(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("mockexam/get_mock_exam", this::mockExam);
        routes.put("mockexam/apply_mock_exam", this::apply);
        routes.put("question/get_question", this::questions);
        routes.put("question/submit_answer", this::submit);
        routes.put("question/collect", this::collect);
        routes.put("question/get_error_question", p -> ok("获取成功", marked("wrong", p.get("sid"))));
        routes.put("question/get_collect_question", p -> ok("获取成功", marked("collected", p.get("sid"))));
    }

    private Map<String, String> own(String table, String sid, String field, String value) {
        for (Map<String, String> record : store.where(table, "sid", sid)) {
            if (value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /**
     * "0" not applied before the start, "1" applied before the start, "2" applied while it runs,
     * "3" too late to apply or to take it.
     */
    private String state(Map<String, String> exam, String sid) {
        LocalDateTime now = LocalDateTime.now();
        boolean applied = own("applications", sid, "mid", exam.get("id")) != null;
        if (now.isBefore(LocalDateTime.parse(exam.get("start"), TIME))) {
            return applied ? "1" : "0";
        }
        return applied && !now.isAfter(LocalDateTime.parse(exam.get("end"), TIME)) ? "2" : "3";
    }

    private ApiServer.Answer mockExam(Map<String, String> p) {
        Map<String, String> exam = store.find("mock_exams", "cat", p.get("cat"));
        if (exam == null) {
            return fail("该考试暂无模考");
        }
        Map<String, Object> answer = new LinkedHashMap<>(exam);
        answer.put("count", String.valueOf(store.where("questions", "mid", exam.get("id")).size()));
        answer.put("is_apply", state(exam, p.get("sid")));
        answer.put("subjectModels", store.where("subjects", "mid", exam.get("id")));
        return ok("获取成功", List.of(answer));
    }

    private ApiServer.Answer apply(Map<String, String> p) {
        Map<String, String> exam = store.find("mock_exams", "id", p.get("mid"));
        if (exam == null || store.find("users", "id", p.get("sid")) == null) {
            return fail("模考不存在");
        }
        String state = state(exam, p.get("sid"));
        if (!state.equals("0")) {
            return fail(state.equals("3") ? "报名已截止" : "您已报名");
        }
        Map<String, String> application = new HashMap<>();
        application.put("sid", p.get("sid"));
        application.put("mid", exam.get("id"));
        return ok("报名成功", List.of(store.insert("applications", application)));
    }

    /** The questions of the set that bid and cid name, or null when the student may not take it. */
    private List<Map<String, String>> set(Map<String, String> p) {
        String bid = String.valueOf(p.get("bid"));
        String cid = String.valueOf(p.get("cid"));
        if (bid.equals("-3")) {
            Map<String, String> exam = store.find("mock_exams", "id", cid);
            return exam != null && state(exam, p.get("sid")).equals("2") ? store.where("questions", "mid", cid) : null;
        }
        if (!bid.equals("-1") && !bid.equals("-2")) {
            return store.where("questions", "bid", bid);
        }
        List<Map<String, String>> ofClass = new ArrayList<>();
        for (Map<String, String> bank : store.where("banks", "cid", cid)) {
            ofClass.addAll(store.where("questions", "bid", bank.get("id")));
        }
        if (bid.equals("-2") || ofClass.size() <= EVERYDAY) {
            return ofClass;
        }
        List<Map<String, String>> today = new ArrayList<>();
        int first = LocalDate.now().getDayOfYear() % ofClass.size();
        for (int i = 0; i < EVERYDAY; i++) {
            today.add(ofClass.get((first + i) % ofClass.size()));
        }
        return today;
    }

    /** The set's questions, without their answers. */
    private ApiServer.Answer questions(Map<String, String> p) {
        List<Map<String, String>> questions = set(p);
        if (questions == null) {
            return fail("未到开考时间或未报名");
        }
        List<Map<String, String>> shown = new ArrayList<>();
        for (Map<String, String> question : questions) {
            Map<String, String> copy = new LinkedHashMap<>(question);
            copy.remove("answer");
            shown.add(copy);
        }
        return ok("获取成功", shown);
    }

    /** Scores "qid:letter,..." out of 100; keeps the wrong and unanswered questions and marks a bank answered. */
    private ApiServer.Answer submit(Map<String, String> p) {
        String sid = p.get("sid");
        List<Map<String, String>> questions = set(p);
        if (questions == null || questions.isEmpty() || store.find("users", "id", sid) == null) {
            return fail("无法交卷");
        }
        Map<String, String> answers = new HashMap<>();
        for (String pair : String.valueOf(p.get("answers")).split(",")) {
            String[] parts = pair.split(":");
            if (parts.length == 2) {
                answers.put(parts[0], parts[1]);
            }
        }
        int right = 0;
        for (Map<String, String> question : questions) {
            if (question.get("answer").equals(answers.get(question.get("id")))) {
                right++;
            } else {
                mark("wrong", sid, question.get("id"));
            }
        }
        String bid = p.get("bid");
        if (!bid.startsWith("-") && own("answered", sid, "bid", bid) == null) {
            Map<String, String> answered = new HashMap<>();
            answered.put("sid", sid);
            answered.put("bid", bid);
            store.insert("answered", answered);
        }
        return ok("交卷成功", String.valueOf(Math.round(right * 100.0 / questions.size())));
    }

    private boolean mark(String table, String sid, String qid) {
        if (own(table, sid, "qid", qid) != null) {
            return false;
        }
        Map<String, String> record = new HashMap<>();
        record.put("sid", sid);
        record.put("qid", qid);
        store.insert(table, record);
        return true;
    }

    /** Collects the question, or takes it out of the collection when it is in. */
    private ApiServer.Answer collect(Map<String, String> p) {
        if (store.find("questions", "id", p.get("qid")) == null || store.find("users", "id", p.get("sid")) == null) {
            return fail("题目不存在");
        }
        if (mark("collected", p.get("sid"), p.get("qid"))) {
            return ok("收藏成功", null);
        }
        store.table("collected").remove(own("collected", p.get("sid"), "qid", p.get("qid")));
        return ok("已取消收藏", null);
    }

    /** The questions the student has in the table, with their answers. */
    private List<Map<String, String>> marked(String table, String sid) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : store.where(table, "sid", sid)) {
            found.add(store.find("questions", "id", record.get("qid")));
        }
        return found;
    }
}
