// Stand-in for the EngageLab push SDK's PlatformTokenMessage: a phone maker's push token, handed on to the app's receiver as it comes.
package com.engagelab.privates.push.api;

import java.io.Serializable;

public class PlatformTokenMessage implements Serializable {
}
