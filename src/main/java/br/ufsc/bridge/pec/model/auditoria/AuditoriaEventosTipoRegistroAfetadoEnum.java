package br.ufsc.bridge.pec.model.auditoria;

/**
 * The kind of record that an audited change affects.
 */
public enum AuditoriaEventosTipoRegistroAfetadoEnum {

	SEM_REGISTRO_AFETADO(0),
	CIDADAO(1);

	private final Integer id;

	AuditoriaEventosTipoRegistroAfetadoEnum(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return this.id;
	}
}
