/*
 * Declares three hooks, for URL, field and header parameters. Each takes a key, a value and a list
 * of name-value entries, and returns a list of such entries.
 */
package retrofit2;

import java.util.List;
import java.util.Map;

public interface IGlobalParamCreator {

    List<Map.Entry<String,String>> globalUrlParam(String key,String value,List<Map.Entry<String,String>> list);

    List<Map.Entry<String,String>> globalFieldParam(String key,String value,List<Map.Entry<String,String>> list);

    List<Map.Entry<String,String>> globalHeaderParam(String key,String value,
                                                     List<Map.Entry<String,String>> list);
}
