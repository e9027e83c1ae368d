package br.ufsc.bridge.pec.model.auditoria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an audited entity whose revisions are shown as audit events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuditoriaEventosTable {

	/** Description of the table; blank gives the class simple name. */
	String name() default "";

	boolean showValue() default false;

	AuditoriaEventosTipoRegistroAfetadoEnum tipoRegistroAfetado() default AuditoriaEventosTipoRegistroAfetadoEnum.SEM_REGISTRO_AFETADO;
}
