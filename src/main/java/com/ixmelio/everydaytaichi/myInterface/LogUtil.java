/*
 * Logging contract with four severity levels, each taking one message string.
 */
package com.ixmelio.everydaytaichi.myInterface;

public interface LogUtil {
    void debug(String log);

    void info(String log);

    void warn(String log);

    void error(String log);
}
