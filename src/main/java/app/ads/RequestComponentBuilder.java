/*
 * Fluent builder: withModule, withContext and withRequest each return a builder for chaining, and
 * build produces the request component.
 */
package app.ads;

import app.ads.bq0;
import app.ads.gp0;
import app.ads.zq0;

public interface RequestComponentBuilder<RequestComponentT> {
    RequestComponentBuilder<RequestComponentT> withModule(gp0 module);
    RequestComponentBuilder<RequestComponentT> withContext(bq0 context);
    RequestComponentBuilder<RequestComponentT> withRequest(zq0 request);
    RequestComponentT build();
}
