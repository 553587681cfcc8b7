// Stand-in for the EngageLab push SDK's CustomMessage: a custom (in-app) push message, handed on to the app's receiver as it comes.
package com.engagelab.privates.push.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
}
