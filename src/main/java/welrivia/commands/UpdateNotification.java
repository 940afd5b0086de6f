/*
 * Maps a numeric code to adding or removing one of two notification kinds on the notification
 * panel.
 */
package welrivia.commands;

import welrivia.gui.notification.NotificationPanel;

public class UpdateNotification implements Command {

    private final NotificationPanel notificationPanel;

    public UpdateNotification(NotificationPanel notificationPanel) {
        this.notificationPanel = notificationPanel;
    }

    @Override
    public void execute(String data) {
        // add or remove notification
        final int i = Integer.parseInt(data);
        // Codes 1 and 2 add kinds 1 and 2, and codes 3 and 4 remove them; other numbers do
        // nothing. The panel is called directly on the calling thread, not through invokeLater.
        switch (i) {
            case 1 -> notificationPanel.addNotification(1);
            case 2 -> notificationPanel.addNotification(2);
            case 3 -> notificationPanel.removeNotification(1);
            case 4 -> notificationPanel.removeNotification(2);
        }
    }

    @Override
    public void tick() {

    }

}
