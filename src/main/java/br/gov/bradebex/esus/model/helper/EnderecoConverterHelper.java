package br.gov.bradebex.esus.model.helper;

import br.gov.bradebex.esus.endereco.UfDto;
import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.UF;

/**
 * Turns stored address entities into the DTOs of the address form.
 */
public final class EnderecoConverterHelper {

	private EnderecoConverterHelper() {
	}

	/**
	 * The municipality as a select DTO, null for null. The DTO always holds a UfDto, filled from the
	 * municipality's UF when it has one.
	 */
	public static LocalidadeSelectDto localidadeJpaToDto(Localidade localidade) {
		if (localidade == null) {
			return null;
		}
		LocalidadeSelectDto dto = new LocalidadeSelectDto();
		dto.setId(localidade.getId());
		dto.setNome(localidade.getNome());
		dto.setCodigoIBGE(localidade.getIbge());

		UfDto ufDto = new UfDto();
		UF uf = localidade.getUf();
		if (uf != null) {
			ufDto.setId(uf.getId());
			ufDto.setNome(uf.getNome());
			ufDto.setSigla(uf.getSigla());
			ufDto.setNumeroDne(uf.getNumeroDne());
		}
		dto.setUf(ufDto);
		return dto;
	}
}
