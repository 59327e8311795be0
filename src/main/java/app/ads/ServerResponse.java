/*
 * Parses a JSON server response into a list of actions, a list of ad configs and a common config.
 * parse turns I/O, state, JSON, number or assertion failures into ParseException and closes the
 * reader in every case. The constructor walks the top-level object and skips keys it does not
 * know.
 */
package app.ads;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class ServerResponse {
  public static ServerResponse parse(Reader in) throws ParseException {
    try {
      return new ServerResponse(new JsonReader(in));
    } catch (IOException | IllegalStateException | JSONException | NumberFormatException
        | AssertionError e) {
      throw new ParseException("unable to parse ServerResponse", e);
    } finally {
      try {
        // Close errors are swallowed so they cannot replace the parse result or the
        // ParseException.
        in.close();
      } catch (IOException ignored) {
      }
    }
  }

  public ServerResponse(JsonReader jsonReader) throws IOException, JSONException {
    // Defaults for absent keys: no ad configs and no actions, and common is built from an empty
    // JSON object at the end.
    List<AdConfig> adConfigs = Collections.emptyList();
    CommonConfig parsedCommon = null;
    List<Action> actionList = new ArrayList<>();
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      final String name = jsonReader.nextName();
      if ("responses".equals(name)) {
        jsonReader.beginArray();
        // Only one object is read from responses. The matching endArray is the shared call after
        // the branches, and a second element makes it throw IllegalStateException, which parse
        // reports as ParseException.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
          final String name2 = jsonReader.nextName();
          if ("ad_configs".equals(name2)) {
            List<AdConfig> configList = adConfigs = new ArrayList<>();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
              configList.add(new AdConfig(jsonReader));
            }
            jsonReader.endArray();
          } else if (name2.equals("common")) {
            parsedCommon = new CommonConfig(jsonReader);
          } else {
            jsonReader.skipValue();
          }
        }
        jsonReader.endObject();
      } else if (name.equals("actions")) {
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          jsonReader.beginObject();
          String actionName = null;
          Map<String, String> actionArgMap = null;
          while (jsonReader.hasNext()) {
            final String actionKey = jsonReader.nextName();
            if ("name".equals(actionKey)) {
              actionName = jsonReader.nextString();
            } else if ("info".equals(actionKey)) {
              actionArgMap = JsonMaps.parseMap(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
          // Entries without a name are dropped. An entry without info keeps a null argument map.
          if (actionName != null) {
            actionList.add(new Action(actionName, actionArgMap));
          }
          jsonReader.endObject();
        }
      } else {
        jsonReader.skipValue();
        // continue skips the shared endArray, because skipValue has already consumed the whole
        // value.
        continue;
      }
      // Closes the array opened by either the responses branch or the actions branch.
      jsonReader.endArray();
    }

    this.actions = actionList;
    this.adConfigs = adConfigs;
    this.common =
        parsedCommon != null ? parsedCommon : new CommonConfig(new JsonReader(new StringReader("{}")));
  }

  public final List<Action> actions;
  public final List<AdConfig> adConfigs;
  public final CommonConfig common;
}
