/*
 * Loads one collective-activity form entity by id and converts it into a 3.2.1 transport. Scalar
 * fields are copied directly, while optional relations are set only when present. Each child
 * collection is reduced to ids, or to row objects built by the private helpers. The header comes
 * last, built from the responsible professional through the injected `HeaderTransmissibleLoader`.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.util.TemasPraticasListConverter;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva.V321FichaAtividadeColetivaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva.V321ParticipanteRowItemTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atividadecoletiva.V321ProfissionalCboRowItemTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPratica;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPublicoAlvo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTema;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTipo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtivColetPartic;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtividadeColetiva;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Registered for `FICHA_ATIVIDADE_COLETIVA` across transport versions 2.1.0 to 3.2.1.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATIVIDADE_COLETIVA)
public class V210CdsAtividadeColetivaTransmissibleLoader implements TransmissibleLoader<V321FichaAtividadeColetivaTransport> {

	@PersistenceContext
	private EntityManager em;

	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;
	
	@Override
	public V321FichaAtividadeColetivaTransport load(Long id) throws Exception {
		// A missing id makes `find` return null, which fails on the next line.
		CdsMapaAtividadeColetiva entity = em.find(CdsMapaAtividadeColetiva.class, id);
		
        V321FichaAtividadeColetivaTransport transport = new V321FichaAtividadeColetivaTransport();
        transport.setUuidFicha(entity.getUuid());
        
		transport.setTbCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
        
        transport.setCnesLocalAtividade(entity.getCnesLocalAtividade());
		transport.setProfissionais(getProfissionais(entity.getProfissionais()));
        transport.setNumAvaliacoesAlteradas(entity.getNumAlteracoes());
        transport.setNumParticipantes(entity.getNumParticipantes());
        transport.setInep(entity.getInepEscola());
        transport.setOutraLocalidade(entity.getOutraLocalidade());
        transport.setPseEducacao(entity.getPseEducacao());
        transport.setPseSaude(entity.getPseSaude());

        CdsTurno turno = entity.getTurno();
        if(turno != null) {
        	// The turno's own id is sent here, not the id of a nested type as for the other
        	// relations.
        	transport.setTurno(turno.getId());
        }

        Procedimento procedimento = entity.getProcedimento();
        if(procedimento != null) {
        	transport.setProcedimento(procedimento.getCodigoMS());
        }
				
		CdsAtividadeColetivaTipo cdsAtividadeColetivaTipo = entity.getCdsAtividadeColetivaTipo();
		if (cdsAtividadeColetivaTipo != null) {
			transport.setAtividadeTipo(cdsAtividadeColetivaTipo.getTipoAtividadeColetiva().getId());
		}		
		
		// Items are appended to the list that the transport's getter returns; this loader never
		// sets that list itself, and the same holds for public-target and meeting-theme ids below.
		for (CdsMapaAtivColetPartic participante : entity.getParticipantes()) {
			transport.getParticipantes().add(buildParticipanteRowItem(participante));
		}

		// Practice and theme ids are collected into one list, and `TemasPraticasListConverter`
		// then splits it into the two transport fields, so both calls must receive the same list.
		List<Long> praticasTemasParaSaude = new ArrayList<Long>();	
		for (CdsAtivColetPratica pratica : entity.getCdsAtivColetPraticas()) {
			praticasTemasParaSaude.add(pratica.getTipoPratica().getId());
		}
		transport.setPraticasEmSaude(TemasPraticasListConverter.extractPraticasEmSaude(praticasTemasParaSaude));
		transport.setTemasParaSaude(TemasPraticasListConverter.extractTemasParaSaude(praticasTemasParaSaude));
		
		for (CdsAtivColetPublicoAlvo publico : entity.getCdsAtivColetPublicosAlvos()) {
			transport.getPublicoAlvo().add(publico.getTipoPublicoAlvo().getId());
		}
		
		for (CdsAtividadeColetivaTema tema : entity.getCdsAtividadeColetivaTemas()) {
			transport.getTemasParaReuniao().add(tema.getTipoTema().getId());
		}
		
		// The responsible professional is required, because its id is read without a null check.
		// The date and IBGE code are set after loading, on top of whatever the header loader
		// filled.
		V321UnicaLotacaoHeaderTransport dadosGerais = headerTransmissibleLoader.loadV321UnicaLotacaoHeader(entity.getResponsavel().getId());
		dadosGerais.setDataAtendimento(entity.getDtAtividadeColetiva());
		if (entity.getLocalidadeOrigem() != null) {
			dadosGerais.setCodigoIbgeMunicipio(entity.getLocalidadeOrigem().getIbge());
		}
		transport.setHeaderTransport(dadosGerais);

		return transport;
	}

	/**
	 * One row is built per professional, in list order; an empty input gives an empty list, and a
	 * null input fails.
	 */
	private List<V321ProfissionalCboRowItemTransport> getProfissionais(List<CdsProfissional> profissionais) {
		List<V321ProfissionalCboRowItemTransport> list = new ArrayList<V321ProfissionalCboRowItemTransport>();
		for (CdsProfissional profissional : profissionais) {
			list.add(monteProfissionalCbo(profissional));
		}
		return list;
	}
	
	/**
	 * The professional CNS is copied as stored, with no decryption, unlike the participant CNS.
	 */
	private V321ProfissionalCboRowItemTransport monteProfissionalCbo(CdsProfissional profissional) {
		V321ProfissionalCboRowItemTransport item = new V321ProfissionalCboRowItemTransport();
        item.setCodigoCbo2002(profissional.getCbo2002());
        item.setCnsProfissional(profissional.getCns());
        return item;
	}
	
	/**
	 * Copies the participant's measurements and flags, decrypts the stored card number into the
	 * CNS field, and requires sex to be present.
	 */
	private V321ParticipanteRowItemTransport buildParticipanteRowItem(CdsMapaAtivColetPartic participanteEntity) {
		V321ParticipanteRowItemTransport participante = new V321ParticipanteRowItemTransport();
		participante.setAbandonouGrupo(participanteEntity.getStAbandonouGrupo());
		participante.setAltura(participanteEntity.getAltura());
		participante.setAvaliacaoAlterada(participanteEntity.getStAvaliacaoAlterada());
		participante.setCessouHabitoFumar(participanteEntity.getStCessouHabitoFumar());
		participante.setDataNascimento(participanteEntity.getDtNascimento());
		
		participante.setCnsParticipante(SymmetricEncryptionUtils.getInstance().decrypt(participanteEntity.getNoCartaoSus()));
		
		participante.setPeso(participanteEntity.getPeso());
		participante.setSexo(participanteEntity.getSexo().getId());
		return participante;
	}
}
