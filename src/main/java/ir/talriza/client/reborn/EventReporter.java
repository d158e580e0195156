package ir.talriza.client.reborn;

/**
 * The owner of the event-sending tasks (app.banner.SendEvent*Task).
 */
public interface EventReporter {
}
