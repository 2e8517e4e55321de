/*
 * Empty base class with no members; TalkingDataParameterOptions extends it.
 */
package com.pelvolio.ad.report.parameter;

public class ParameterOptions {
}
