/*
 * Part of the API server replacement (see ApiServer): its in-memory tables, seeded from
 * seed.json. Every record is a map of strings, as the app's models read them.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

class Store {
    private final Map<String, List<Map<String, String>>> tables;
    private final Map<String, Integer> nextIds = new HashMap<>();
    /** The SMS code last made for each phone; logged instead of sent. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose SMS code has been checked and not yet used. */
    final Set<String> verified = new HashSet<>();

    Store(Reader seed) {
        tables = new Gson().fromJson(seed, new TypeToken<Map<String, List<Map<String, String>>>>() {
        }.getType());
    }

    List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String setting(String key) {
        return find("settings", "key", key).get("value");
    }

    /** The first record of the table whose field holds the value, or null. */
    Map<String, String> find(String table, String field, String value) {
        for (Map<String, String> record : table(table)) {
            if (value != null && value.equals(record.get(field))) {
                return record;
            }
        }
        return null;
    }

    /** The records of the table whose field holds the value. */
    List<Map<String, String>> where(String table, String field, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : table(table)) {
            if (value != null && value.equals(record.get(field))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Adds the record under the next free id, which it returns. */
    Map<String, String> insert(String table, Map<String, String> record) {
        int next = nextIds.computeIfAbsent(table, k -> {
            int max = 0;
            for (Map<String, String> row : table(k)) {
                max = Math.max(max, Integer.parseInt(row.get("id")));
            }
            return max + 1;
        });
        nextIds.put(table, next + 1);
        record.put("id", String.valueOf(next));
        table(table).add(record);
        return record;
    }

    /** A copy without the fields that never leave the server. */
    static Map<String, String> visible(Map<String, String> record) {
        Map<String, String> copy = new LinkedHashMap<>(record);
        copy.remove("pwd");
        return copy;
    }

    static String sha256(String text) {
        return digest("SHA-256", text);
    }

    static String md5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (bytes.length * 2) + "x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
