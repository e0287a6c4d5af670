package com.alnorix.reader.utils.event;

/** A new server configuration was loaded. */
public class ReloadConfigEvent {
}
