// Stand-in for AppsFlyer's purchase connector (com.appsflyer:purchase-connector, not served here):
// the store the connector observes.
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
