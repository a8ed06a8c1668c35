// Stand-in for the OpenInstall SDK's wake-up data model (com.fm.openinstall.model); no caller reads a member.
package com.fm.openinstall.model;

public class WakeUpData {
}
