/*
 * Holds one bill's amount as a String and its due, billed and discount dates as long values, with
 * Lombok-generated getters and setters.
 */
package app.consumer;

import j7.b_2;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

public final class BillInfo implements Serializable {

	@b_2("billAmount")
	@Getter
	@Setter
	private String billAmount;
	@b_2("billDueDate")
	@Getter
	@Setter
	private long billDueDate;
	@b_2("billedDate")
	@Getter
	@Setter
	private long billedDate;
	@b_2("discDate")
	@Getter
	@Setter
	private long discDate;
}
