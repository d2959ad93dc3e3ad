/*
 * Part of the portal stand-in (see PortalServer): registers the endpoints of every part of the app.
 */
package portal;

class PortalRoutes {

    static void register(PortalServer server) {
        AuthRoutes.register(server);
        ReportRoutes.register(server);
        HomeRoutes.register(server);
        ScheduleRoutes.register(server);
        PatrolPostRoutes.register(server);
        PemiluRoutes.register(server);
        PatrolRoutes.register(server);
        PerformanceRoutes.register(server);
        TpsRoutes.register(server);
    }
}
