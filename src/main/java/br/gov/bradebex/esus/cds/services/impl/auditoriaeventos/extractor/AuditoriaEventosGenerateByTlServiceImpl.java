package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor;

import lombok.Getter;
import lombok.Setter;

public class AuditoriaEventosGenerateByTlServiceImpl {

	/**
	 * One audited change to process: the revision and the audited entity's id.
	 */
	@Getter
	@Setter
	public static class EntityProcessDTO {

		private Long id;
		private Long entidadeId;
	}
}
