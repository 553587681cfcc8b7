// Stand-in for the EngageLab push SDK's NotificationMessage: a push notification, handed on to the app's receiver as it comes.
package com.engagelab.privates.push.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
}
