package obfuscated;

import com.google.gson.Gson;

import java.util.ArrayList;

/** Writes objects as JSON (Gson), for the log lines of the HTTP requests. */
public class JsonSerializer {

    private final Gson gson = new Gson();

    public String toJson(ArrayList<Object> list) {
        return gson.toJson(list);
    }
}
